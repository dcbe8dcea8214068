<%@ page contentType="text/html;charset=utf-8"%>
${result}
