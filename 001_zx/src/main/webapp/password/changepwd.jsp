<%@ page contentType="text/html;charset=utf-8"%>
<html>
<body>
	<p>帐号：${a_account}</p>
	<form method="post" action="getPassWordUpdateSave">
		<input type="hidden" name="hidaid" value="${a_id}"/>
		原密码：<input type="password" name="txtoldPassword"/>
		新密码：<input type="password" name="txtnewPassword"/>
		<input type="submit" value="修改密码"/>
	</form>
</body>
</html>
