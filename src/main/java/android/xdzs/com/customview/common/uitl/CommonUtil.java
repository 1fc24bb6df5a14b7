/*
 * Cuts a path string down to the part starting at "group1" by skipping one character past
 * "/group1"; if "/group1" is absent, indexOf gives -1, so the whole string comes back.
 */
package android.xdzs.com.customview.common.uitl;

public class CommonUtil {

    public static String getLastString(String str){
        String splitStr= str.substring(str.indexOf("/group1")+1);
        return splitStr;
    }
    public static void main(String[] args){
        String str = "http:102002.1212/12:12/group1/M00/00/0D/rBG-Y10LeUmAGIy4AAVnu9UvKqE221.png";
        String splitStr= str.substring(str.indexOf("/group")+1);
        System.out.print(splitStr);
    }
}
