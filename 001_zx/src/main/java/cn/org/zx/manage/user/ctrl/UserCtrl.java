/*
 * Handles user-related HTTP actions for a Spring multi-action controller: listing users, saving a
 * submission and returning it as JSON, exporting submission records to an .xls workbook, and
 * bundling the stored images into a zip streamed to the client. Each handler passes the raw
 * request parameter map to the UserBlh object set once in the constructor, then either renders a
 * JSP view or writes straight to the response and returns null. The export and download handlers
 * both read the "datalist" rows from getUserExport. The export turns the comma-separated "img1"
 * field into HYPERLINK formulas prefixed with the URL from DBProperties. The download strips a
 * fixed prefix from each path and fetches the files over FTP, opening a fresh logged-in connection
 * through initFtpClient for each path and disconnecting it before the next.
 */
package cn.org.zx.manage.user.ctrl;

import cn.org.zx.common.aop.BeanFactory;
import cn.org.zx.common.commutils.DBTimeServer;
import cn.org.zx.common.commutils.Json;
import cn.org.zx.common.commutils.RandomString;
import cn.org.zx.common.commutils.StringUtils;
import cn.org.zx.common.log.LogWritter;
import cn.org.zx.db.dbconnection.DBProperties;
import cn.org.zx.manage.user.blh.UserBlh;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.SheetSettings;
import jxl.Workbook;
import jxl.format.Border;
import jxl.format.PaperSize;
import jxl.write.Alignment;
import jxl.write.BorderLineStyle;
import jxl.write.Colour;
import jxl.write.Formula;
import jxl.write.Label;
import jxl.write.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

public class UserCtrl extends MultiActionController {

    /**
     * Business object that every handler delegates to; it is assigned once and shared by all
     * requests this controller instance serves.
     */
    private final UserBlh blhuser;


    public UserCtrl() {
        // The new UserBlh is handed to BeanFactory.getBean, and the returned object, cast back to
        // UserBlh, is the one all handlers call.
        this.blhuser = (UserBlh) BeanFactory.getBean(new UserBlh());
    }

    /**
     * 用户查询列表
     *
     * @param request
     * @param response
     * @return
     * @throws IOException
     */
    public ModelAndView getUserQueryList(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The encoding must be set before the parameter map is first read, because the servlet
        // container decodes parameters only once; set any later, non-ASCII input would be decoded
        // with the default charset.
        request.setCharacterEncoding("utf-8");
        response.setCharacterEncoding("utf-8");

        Map mapData = request.getParameterMap();

        // The returned map becomes the JSP model as is, so its keys are the attribute names the
        // view reads.
        Map mapReturn = this.blhuser.getUserQueryList(mapData);
        return new ModelAndView("/manager/user/user_query.jsp", mapReturn);

    }

    /**
     * 个人答题保存
     *
     * @param request
     * @param response
     * @return
     * @throws IOException
     */
    public ModelAndView getUserCreateSave(HttpServletRequest request, HttpServletResponse response) throws IOException {
        System.out.println("in");
        request.setCharacterEncoding("utf-8");
        response.setCharacterEncoding("utf-8");

        Map mapData = request.getParameterMap();
       // The remote address is whatever the container reports for this connection and is passed to
       // the save together with the parameters.
       String strIP = request.getRemoteAddr();

        Map mapReturn = this.blhuser.getUserCreateSave(mapData,strIP);

        PrintWriter out = null;
        try {
            // The result is written directly as JSON, and returning null tells Spring MVC that the
            // response is already handled, so no view is resolved.
            out = response.getWriter();
            String result = Json.toJson(mapReturn);
            out.print(result);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 导出Excel
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return null
     * @throws IOException IO异常
     */
    public ModelAndView getUserExport(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Ten random digits make the download name distinct per export, for example
        // officedate0123456789.xls.
        String strrandom =RandomString.randomNumeric(10);

        // These holders are reused across rows: the unit and apply labels are reset to empty on
        // every row, and the image targets are always assigned before use.
        String strunitcode="";//单位代码
        String strunitname="";//单位名称
        String strapplycode="";//申请
        String strapplyname="";//申请名称
        String strlistimg="";
        String strimg1="";
        String strimg2="" ;
        // Prefix joined to each stored image path to build the hyperlink target.
        String strurl = DBProperties.getURL();

        request.setCharacterEncoding("utf-8");
        response.setCharacterEncoding("utf-8");
        //设置响应头信息，其中strrandom是随机生成的Excel名称后缀
        response.setContentType("application/vnd.ms-excel");
        // Headers are set before the output stream is obtained so they go out ahead of the
        // workbook bytes.
        response.addHeader("Content-Disposition", "attachment;filename=officedate" + strrandom + ".xls");



        //请求信息

        Map mapData = request.getParameterMap();

        //获取数据信息
        Map mapReturn = this.blhuser.getUserExport(mapData);

        // The rows arrive under the key "datalist". When it is null, only the header row is
        // written.
        List<Map> datalist = (List<Map>) mapReturn.get("datalist");



        try {
            //获得输出流
            OutputStream out = response.getOutputStream();
            //从上面获得的输出流中创建WritableWorkbook
            WritableWorkbook wb = Workbook.createWorkbook(out);
            //重设调色板中蓝色的RGB值
            wb.setColourRGB(Colour.BLUE, 100, 300, 100);
            //创建字体对象，设置字体为Arial，无粗体、字号为10
            WritableFont fmtCaption = new WritableFont(WritableFont.ARIAL);
            fmtCaption.setBoldStyle(WritableFont.NO_BOLD);
            fmtCaption.setPointSize(10);
            //创建单元格格式对象，设置居中对齐、垂直居中对齐、自动换行、上线、右线、下线
            WritableCellFormat fmtCenterCaption = new WritableCellFormat(fmtCaption);
            // Header cells are centred, wrap long titles, and get thin top, right and bottom
            // borders.
            fmtCenterCaption.setAlignment(Alignment.CENTRE);
            fmtCenterCaption.setVerticalAlignment(VerticalAlignment.CENTRE);
            fmtCenterCaption.setWrap(true);
            fmtCenterCaption.setBorder(Border.TOP, BorderLineStyle.THIN);
            fmtCenterCaption.setBorder(Border.RIGHT, BorderLineStyle.THIN);
            fmtCenterCaption.setBorder(Border.BOTTOM, BorderLineStyle.THIN);



            WritableFont fmtDetail = new WritableFont(WritableFont.ARIAL);
            fmtCaption.setPointSize(10);
            //创建居中的单元格格式
            WritableCellFormat fmtCenterDetail = new WritableCellFormat(fmtDetail);
            // Detail cells are only centred horizontally, with no wrap or borders.
            fmtCenterDetail.setAlignment(Alignment.CENTRE);


            //新建工作表，指定名称和位置
            WritableSheet ws = wb.createSheet("sheet1", 0);

            //设置纸张大小为A3。详情可查阅jxl.format.PaperSize类
            SheetSettings set = ws.getSettings();
            // Page setup affects printing only: it starts numbering at page 1, uses A3 paper and a
            // 50% zoom.
            set.setPageStart(1);
            set.setPaperSize(PaperSize.A3);
            //设置缩放为 50%
            set.setZoomFactor(50);
            set.getPaperSize();
            //设置每一列的宽度，列索引从0开始
            ws.setColumnView(0, 7);
            // Widths are in character units. Column 0 stays narrow for the sequence number, and
            // column 9, the recipient address, is the widest at 50.
            ws.setColumnView(1, 15);
            ws.setColumnView(2, 20);
            ws.setColumnView(3, 12);
            ws.setColumnView(4, 20);
            ws.setColumnView(5, 30);
            ws.setColumnView(6, 30);
            ws.setColumnView(7, 15);
            ws.setColumnView(8, 20);
            ws.setColumnView(9, 50);
            ws.setColumnView(10, 15);
            ws.setColumnView(11, 30);
            ws.setColumnView(12, 30);
            ws.setColumnView(13, 30);

            //标题行的写入
            Label lblColumn = null;
            // Row 0 holds the 14 column titles (indices 0 to 13). Their order must match the
            // column indices each data row writes below.
            lblColumn = new Label(0, 0, "序号", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(1, 0, "姓名", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(2, 0, "手机号", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(3, 0, "身份证号码后六位", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(4, 0, "全科合格证号", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(5, 0, "目前所在单位", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(6, 0, "是否拟申请加入中国注册会计师协会，成为执业或非执业会员", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(7, 0, "收件人姓名", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(8, 0, "收件人手机号码", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(9, 0, "收件人详细地址", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(10, 0, "来自IP", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(11, 0, "提交答卷时间", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(12, 0, "图片1", fmtCenterCaption);
            ws.addCell(lblColumn);
            lblColumn = new Label(13, 0, "图片2", fmtCenterCaption);
            ws.addCell(lblColumn);

            // Data starts at row 1 under the header. The same counter fills column 0, so the first
            // record shows sequence number 1.
            int iRows = 1;
            if(datalist!=null){
            for (int i = 0; i < datalist.size(); i++) {
                    Map dataMap = datalist.get(i);
                lblColumn = new Label(0, iRows, String.valueOf(iRows), fmtCenterDetail);
                ws.addCell(lblColumn);

                lblColumn = new Label(1, iRows, StringUtils.toString(dataMap.get("self_name")), fmtCenterDetail);
                ws.addCell(lblColumn);
                lblColumn = new Label(2, iRows, StringUtils.toString(dataMap.get("self_phone")), fmtCenterDetail);
                ws.addCell(lblColumn);
                lblColumn = new Label(3, iRows, StringUtils.toString(dataMap.get("self_id_card")), fmtCenterDetail);
                ws.addCell(lblColumn);
                lblColumn = new Label(4, iRows, StringUtils.toString(dataMap.get("self_general")), fmtCenterDetail);
                ws.addCell(lblColumn);

                // Unit code "1", "2" or "3" maps to its label. Any other value, including empty,
                // leaves column 5 blank because the label was reset just before.
                strunitcode =StringUtils.toString(dataMap.get("self_unit"));
                strunitname = "";
                if(strunitcode.equals("1")){
                    strunitname = "会计师事务所";
                }else if(strunitcode.equals("2")){
                    strunitname = "非会计师事务所";
                }else if(strunitcode.equals("3")){
                    strunitname = "暂无工作单位";
                }
                lblColumn = new Label(5, iRows, strunitname, fmtCenterDetail);
                ws.addCell(lblColumn);

                // Apply code "1" means practising member, "2" non-practising, and "3" not
                // applying. Any other code leaves column 6 blank.
                strapplycode =StringUtils.toString(dataMap.get("apply"));
                strapplyname = "";
                if(strapplycode.equals("1")){
                    strapplyname = "拟申请成为执业会员";
                }else if(strapplycode.equals("2")){
                    strapplyname = "拟申请成为非执业会员";
                }else if(strapplycode.equals("3")){
                    strapplyname = "暂不申请";
                }
                lblColumn = new Label(6, iRows, strapplyname, fmtCenterDetail);
                ws.addCell(lblColumn);
                lblColumn = new Label(7, iRows, StringUtils.toString(dataMap.get("consignee_name")), fmtCenterDetail);
                ws.addCell(lblColumn);
                lblColumn = new Label(8, iRows, StringUtils.toString(dataMap.get("consignee_phone")), fmtCenterDetail);
                ws.addCell(lblColumn);
                lblColumn = new Label(9, iRows, StringUtils.toString(dataMap.get("consignee_address")), fmtCenterDetail);
                ws.addCell(lblColumn);

                lblColumn = new Label(10, iRows, StringUtils.toString(dataMap.get("d_ipadress")), fmtCenterDetail);
                ws.addCell(lblColumn);
                lblColumn = new Label(11, iRows, StringUtils.toString(dataMap.get("create_time")), fmtCenterDetail);
                ws.addCell(lblColumn);

                // img1 holds zero or more relative image paths separated by commas.
                strlistimg =StringUtils.toString(dataMap.get("img1"));

                if(strlistimg  .length()>0){
                    //多张图片以逗号分隔，分别生成超链接公式
                    String[] arr = strlistimg.split(",");
                    // Only one or two paths produce links. Three or more write nothing in columns
                    // 12 and 13. Because split drops trailing empty strings, "x/a.jpg," counts as
                    // one path. With two paths "x/a.jpg,x/b.jpg" and prefix P, column 12 gets
                    // HYPERLINK("Px/a.jpg","查看图片1") and column 13 the same for b.jpg.
                    if(arr.length==1){
                        // Quotes are encoded before embedding so they cannot end the formula's
                        // string literal early.
                        strimg1 =hyperlinkTarget(strurl+arr[0]);
                        String formu = "HYPERLINK(\"" + strimg1+ "\",\"查看图片1\")";
                        Formula formula = new Formula(12, iRows, formu,fmtCenterDetail );
                        ws.addCell(formula);
                    }else if(arr.length==2){
                        strimg1 =hyperlinkTarget(strurl+arr[0]);
                        String  formu1 = "HYPERLINK(\"" + strimg1+ "\",\"查看图片1\")";
                        Formula formula1 = new Formula(12, iRows,formu1,fmtCenterDetail);
                        ws.addCell(formula1);


                        strimg2 =hyperlinkTarget(strurl+arr[1]);
                        String  formu2 = "HYPERLINK(\"" + strimg2+ "\",\"查看图片2\")";
                        Formula formula2 = new Formula(13, iRows,formu2,fmtCenterDetail);
                        ws.addCell(formula2);

                    }


                }





                // Advanced only after every cell of the record is written, so each record occupies
                // exactly one row.
                iRows++;
            }

    }


            // Nothing reaches the stream until write. It must come before close, and close must
            // come before the response stream is closed.
            wb.write();                         //写入已编辑的内容
            wb.close();                         //关闭此处已打开的WritableWorkbook对象；
            out.close();                        //关闭此处已打开的OutputStream对象；
        } catch (Exception e) {
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
        return null;
    }

    /**
     * 将链接地址中的双引号编码为%22，使其在HYPERLINK公式的字符串内保持为链接地址
     *
     * @param url 链接地址
     * @return 编码后的链接地址
     */
    private static String hyperlinkTarget(String url) {
        // Every double quote is replaced and nothing else changes. For example, a"b.jpg becomes
        // a%22b.jpg.
        return url.replace("\"", "%22");
    }

    /**
     * 图片打包下载
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return null
     * @throws IOException IO异常
     */
    public ModelAndView getUserDownload(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // This runs the same getUserExport query as the Excel export, so the zip covers the
        // records that export would list for the same parameters.
        Map mapData = request.getParameterMap();
        List<String> lstimg = new ArrayList<String>();
        String strfilepathlist="";
        String strfilepath="";


        //获取数据信息
        Map mapReturn = this.blhuser.getUserExport(mapData);
        List<Map> datalist = (List<Map>) mapReturn.get("datalist");


        //循环数据，取出相应图片
        if(datalist!=null) {
            for (int i = 0; i < datalist.size(); i++) {
                Map dataMap = datalist.get(i);



                strfilepathlist = StringUtils.toString(dataMap.get("img1"));


                if (strfilepathlist.length() > 0) {
                    // The split branch runs only when a comma appears after the first character. A
                    // value that starts with a comma, such as ",a.jpg", takes the else branch and
                    // is added whole.
                    if (strfilepathlist.indexOf(",") > 0) {

                        String[] arr = strfilepathlist.split(",");
                        //循环取到单个图片地址并存储到list中
                        for(int ii = 0;ii<arr.length;ii++){
                            strfilepath = arr[ii];
                            // Empty pieces between commas, as in "a.jpg,,b.jpg", are skipped.
                            if(!strfilepath.equals("")){
                                //删除固定路径前缀
                                strfilepath = strfilepath.replace("file/cpatrain","");
                                // replace removes every occurrence of the prefix, and the result
                                // is used as an absolute path on the FTP server.
                                lstimg.add(strfilepath);

                            }

                        }
                    } else {
                        strfilepath = strfilepathlist;
                        //删除固定路径前缀
                        strfilepath = strfilepath.replace("file/cpatrain","");
                        // Single-path values are not checked for emptiness again, because the
                        // length check above already excluded "".
                        lstimg.add(strfilepath);
                    }
                }
            }
        }

        System.out.println("lstimg11="+lstimg.size());
        //调用批量压缩
        downloadPictureZip(lstimg, response);



        return null;
    }

    /**
     * 批量下载
     *
     * @param img1 图片路径列表
     * @param response HttpServletResponse
     */
    public  void downloadPictureZip(List<String> img1, HttpServletResponse response) throws IOException {
        // Timestamp.toString starts with "yyyy-mm-dd". Taking characters 0–4, 5–7 and 8–10 gives
        // eight digits yyyymmdd, and the name becomes "B" plus those digits, four random digits
        // and ".zip".
        String strgdate = DBTimeServer.getServerTimestamp().toString();
        String strgdatef = strgdate.substring(0, 4) + strgdate.substring(5, 7) + strgdate.substring(8, 10);
        String zipName =  "B" +strgdatef +RandomString.randomNumeric(4) + ".zip";
        // These are declared outside the try so the finally block can close whatever was opened
        // when a failure stops the loop.
        ZipOutputStream zipos = null;
        DataOutputStream os = null;
        InputStream is = null;
        FTPClient ftpClient = null;
        response.setContentType("APPLICATION/OCTET-STREAM");
        response.setHeader("Content-Disposition", "attachment; filename=" + zipName);

        try {
            //输出压缩文件流
            zipos = new ZipOutputStream(new BufferedOutputStream(response.getOutputStream()));
            // Each path, even an empty one, gets its own login through initFtpClient. The
            // connection is dropped at the end of the iteration.
            for (String fjfile : img1) {

                //初始化FTP对象
                ftpClient = this.initFtpClient();

                //跳过空路径
                if (!fjfile.equals("")) {
                    //目录路径
                    String localFilePath = fjfile.substring(0, fjfile.lastIndexOf("/"));
                    //文件名称
                    String fileName = fjfile.substring(fjfile.lastIndexOf("/") + 1);
                    //zip下的目录名
                    String path = localFilePath.substring(localFilePath.lastIndexOf("/") + 1) + "/";
                    //切换到fjfile对应目录
                    ftpClient.changeWorkingDirectory(localFilePath);
                    //设置文件压缩格式
                    zipos.setMethod(ZipOutputStream.DEFLATED);
                    //获取指定目录下所有文件
                    FTPFile[] files = ftpClient.listFiles();
                    // The path split above turns "/D/a.jpg" into directory "/D", file "a.jpg" and
                    // zip folder "D/", so the entry is named "D/a.jpg". A path with no "/" makes
                    // substring(0, -1) throw, which ends the whole download in the catch block.
                    for (FTPFile file : files) {
                        // Matching is by exact name. A path whose file is not listed adds nothing.
                        // The same path appearing twice makes putNextEntry throw ZipException for
                        // a duplicate entry name.
                        if (file.getName().equals(fileName)) {
                            //使用path创建zip下文件目录；
                            zipos.putNextEntry(new ZipEntry(path + fileName));
                            // The wrapper writes straight into the current zip entry. It is not
                            // closed per file, because closing it would also close the zip stream.
                            os = new DataOutputStream(zipos);
                            //使用retrieveFileStream读取FTP上的文件
                            is = ftpClient.retrieveFileStream(fileName);
                            // The file is copied in 100-byte chunks until read returns -1 at the
                            // end of the FTP data stream.
                            byte[] b = new byte[100];
                            int length = 0;
                            while ((length = is.read(b)) != -1) {
                                os.write(b, 0, length);
                            }
                            is.close();
                            // The entry is closed before the next putNextEntry so each file's
                            // bytes stay in its own entry.
                            zipos.closeEntry();
                        }

                    }
                }
                //断开此次连接，进行下一次循环
                ftpClient.disconnect();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, including a login failure thrown by initFtpClient, stops the remaining
            // paths and requests a 500 status.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
                // Closing the zip stream writes the archive's central directory and flushes it to
                // the response; until this runs, the client has no readable archive.
                zipos.close();
                // Disconnects a client left open when an exception skipped the in-loop disconnect.
                if (ftpClient != null && ftpClient.isConnected()) {
                    ftpClient.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 连接并登录FTP服务器
     *
     * @return 已登录的FTP客户端
     * @throws Exception 异常
     */
    public FTPClient initFtpClient() throws Exception {

        String strftphome = DBProperties.getFtpHome();
        // Settings are read on every call. A non-numeric port makes parseInt throw
        // NumberFormatException before any connection is tried.
        int iftpport  = Integer.parseInt(DBProperties.getFtpPort());
        String strftpuser = DBProperties.getFtpUser();
        String strftppassword = DBProperties.getFtpPassword();


        FTPClient ftpClient = new FTPClient();
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.enterLocalPassiveMode();
        LogWritter.loginInfo("connecting...ftp服务器:" + strftphome + ":" + iftpport + "");
        ftpClient.connect(strftphome, iftpport);
        ftpClient.login(strftpuser, strftppassword);
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        // getReplyCode returns the reply to the most recent command, setFileType, so only that
        // reply decides success here. The boolean returned by login is not checked.
        int replyCode = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(replyCode)) {
            LogWritter.loginInfo("connect failed...ftp服务器:  " + "登陆失败" + strftphome + ":" + iftpport + "");
            ftpClient.disconnect();
            // The session is disconnected before throwing. downloadPictureZip's catch turns the
            // exception into a 500 response.
            throw new RuntimeException("登陆失败");
        }
        LogWritter.loginInfo("connect successfu...ftp服务器: "  + "登陆成功" + strftphome + ":" + iftpport + "");
        // The caller owns the returned logged-in client and must disconnect it.
        return ftpClient;

    }

    public static void main(String[] args) throws Exception {
        List<String> lstimg = new ArrayList<String>();
        lstimg.add("/Z123456789/1611805185551_25.jpg");
        lstimg.add("/Z987456123/1611805231217_04.jpg");
        lstimg.add("/Z987456123/1611805236323_64.jpg");
        UserCtrl ifl = new UserCtrl();


    }


}
