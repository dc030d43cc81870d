package unnamed;

/**
 * 他人会员等级的显示名，下标为等级：0 非会员、1 已到期，都不显示
 */
public class VipNames {
    public static final String[] NAMES = {"", "", "会员", "会员"};
}
