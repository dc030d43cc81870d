/*
 * Plain data holder for one menu row; all fields are public and unchecked.
 */
package unnamed;

/**
 * 我的页面菜单的一行：标题（空时用 name）、图标地址或取值、分隔线、角标数
 */
public class MeItemInfo {
    public String title;
    public String name;
    public String iconUrl;
    public String value;
    public boolean showLine;
    public int count;
}
