<%@ page contentType="text/html;charset=utf-8" import="org.springframework.web.util.HtmlUtils,cn.org.zx.common.commutils.StringUtils"%>
<html>
<body>
	<h3><%=HtmlUtils.htmlEscape(StringUtils.toString(request.getAttribute("nb_title")))%></h3>
	<p><%=StringUtils.toString(request.getAttribute("nb_date"))%></p>
	<p><%=HtmlUtils.htmlEscape(StringUtils.toString(request.getAttribute("nb_content")))%></p>
</body>
</html>
