<%@ page contentType="text/html;charset=utf-8" import="java.util.*,org.springframework.web.util.HtmlUtils,cn.org.zx.common.commutils.StringUtils"%>
<%
	String[] cols = { "d_id", "self_name", "self_phone", "self_id_card", "self_general", "self_unit", "apply", "crew",
			"img1", "consignee_name", "consignee_phone", "consignee_address", "create_time", "d_ipadress" };
%>
<html>
<body>
	<p>共${totalCount}条，第${pageNum}页，每页${numPerPage}条</p>
	<table border="1">
		<tr><% for (String col : cols) { %><th><%=col%></th><% } %></tr>
		<% for (Object row : (List) request.getAttribute("datalist")) { %>
		<tr><% for (String col : cols) { %><td><%=HtmlUtils.htmlEscape(StringUtils.toString(((Map) row).get(col)))%></td><% } %></tr>
		<% } %>
	</table>
</body>
</html>
