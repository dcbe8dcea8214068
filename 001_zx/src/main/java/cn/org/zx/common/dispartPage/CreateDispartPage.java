/*
 * Builds the HTML for a pager from the total page count, the current page and the name of a
 * JavaScript function, all fixed at construction. The current page is a plain anchor with class
 * "cur". Up to four pages on each side are links that call that function with the page number as a
 * quoted string. Pages further away collapse into "..." plus a link to page 1 or to the last page.
 */
package cn.org.zx.common.dispartPage;

/**
 * @desc   生成分页链接HTML
 */
public class CreateDispartPage{

	private int pageNo;
	private int pageTotal;
	private String actionName;
	
	/**
	 * The total page count comes first and the current page second, which is the reverse of the
	 * field order.
	 */
	public CreateDispartPage(int intpagetotal,int intpageNo,String stractionName){
		pageTotal=intpagetotal;
		pageNo=intpageNo;
		actionName=stractionName;
	}
	
	public String toString(){
	
		StringBuffer sbPage = new StringBuffer("");

		//檫溢出部分
		if(pageNo>pageTotal){
			
			sbPage.append("");
			
		}else{
			//当前页码
			int inttemp=pageNo;
			sbPage.append("<a class=\"cur\">");
			sbPage.append(String.valueOf(inttemp));
			sbPage.append("</a>");

			//先填充前5个
	
			
	
			if(inttemp-1>0){
				sbPage.insert(0, "<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp - 1) + "');\">"+String.valueOf(inttemp - 1)+"</a>");
				
			}
			if(inttemp-2>0){
				sbPage.insert(0, "<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp - 2) + "');\">"+String.valueOf(inttemp - 2)+"</a>");
			}
			if(inttemp-3>0){
				sbPage.insert(0, "<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp - 3) + "');\">"+String.valueOf(inttemp - 3)+"</a>");
			}
			if(inttemp-4>0){
				sbPage.insert(0, "<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp - 4) + "');\">"+String.valueOf(inttemp - 4)+"</a>");
			}
			// When the page five back is exactly page 1, it is shown directly because there is no
			// gap to mark; for pageNo 6 this gives 1 2 3 4 5 6.
			if(inttemp-5==1){
				sbPage.insert(0, "<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp - 5) + "');\">"+String.valueOf(inttemp - 5)+"</a>");
			}
			if(inttemp-5>1){
				
				sbPage.insert(0,"<a>...</a>");
				sbPage.insert(0, "<a href='#' onclick=\"javascript:" + actionName + "('1');\">1</a>");
	
			}
			
			
			//再填补后面的
		
			
	
			if(inttemp+1<=pageTotal){
				sbPage.append("<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp + 1) + "');\">"+String.valueOf(inttemp + 1)+"</a>");
			}
			
			if(inttemp+2<=pageTotal){
				sbPage.append("<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp + 2) + "');\">"+String.valueOf(inttemp + 2)+"</a>");
			}
			if(inttemp+3<=pageTotal){
				sbPage.append("<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp + 3) + "');\">"+String.valueOf(inttemp + 3)+"</a>");
			}
	
			
			if(inttemp+4<=pageTotal){
				sbPage.append("<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp + 4) + "');\">"+String.valueOf(inttemp + 4)+"</a>");
			}
			if(inttemp+5==pageTotal){
				sbPage.append("<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(inttemp + 5) + "');\">"+String.valueOf(inttemp + 5)+"</a>");
			}
			if(inttemp+5<pageTotal){
				
				sbPage.append("<a>...</a>");
				sbPage.append("<a href='#' onclick=\"javascript:" + actionName + "('" + String.valueOf(pageTotal) + "');\">"+String.valueOf(pageTotal)+"</a>");
			}
			
			
		}

		return sbPage.toString();

	}
	public static void main(String[]args){

		CreateDispartPage tt=new CreateDispartPage(8,1,"doSearchByPage");
		System.out.println(tt.toString());
	}
}
