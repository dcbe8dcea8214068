package cn.org.zx.common.dispartPage;

/**
 * @desc 生成结果数量SQL
 */
public class CreateResultCountSQL{

	private String strSelectSQL;

	public CreateResultCountSQL(String strSelectSQL){
		this.strSelectSQL=strSelectSQL;
	}
	public String toString(){

		String strReturn="";
		String str2="";

		int index=0;

		index=strSelectSQL.toLowerCase().indexOf(" from ");
		str2=strSelectSQL.substring(index);

		strReturn="select count(*) counts "+str2;
		return strReturn;
	}
	public static void main(String[] args) {
	}
}
