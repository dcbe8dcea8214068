<%@ page contentType="image/png" import="java.awt.*,java.awt.image.BufferedImage,javax.imageio.ImageIO,cn.org.zx.common.commutils.RandomString"%><%
	// 验证码：随机数字存入session的randImage，并画成图片
	String strRand = RandomString.randomNumeric(4);
	session.setAttribute("randImage", strRand);
	BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
	Graphics g = image.getGraphics();
	g.setColor(Color.WHITE);
	g.fillRect(0, 0, 60, 20);
	g.setColor(Color.BLACK);
	g.setFont(new Font("Serif", Font.BOLD, 18));
	g.drawString(strRand, 6, 17);
	g.dispose();
	ImageIO.write(image, "png", response.getOutputStream());
	out.clear();
	out = pageContext.pushBody();
%>
