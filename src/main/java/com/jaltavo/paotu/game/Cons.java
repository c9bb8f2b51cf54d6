/*
 * Holds the game's display text as public static strings, grouped by where they appear: menu help
 * lines, prop popups, score-screen labels, shop text and gift-package wording. Other classes read
 * the fields directly; for example, MenuBg draws SERVER_NUM in the menu corner. None of the fields
 * is final, so any code can reassign a value at run time, and every later reader sees the new
 * value.
 */
package com.jaltavo.paotu.game;

public class Cons {
    public static String text_1 = " ";
    public static String text_2 = " ";

    public static String MenuHelptext_1 = "玩法:点击颜色连接在一起的泡泡消除分数达到目标即可通关。";
    public static String MenuHelptext_2 = "消灭的泡泡越多得到的分数越高。";
    public static String MenuHelptext_3 = "道具:";
    public static String MenuHelptext_4 = "爆炸:消除选中星星的周围9个泡泡。";
    public static String MenuHelptext_5 = "变色:可以随意的改变选中泡泡的颜色。";
    public static String MenuHelptext_6 = "刷新:使用以后所有的泡泡颜色随机改变。";
    /**
     * This diamond cost matches the 5-diamond figure in popStarPropText_3.
     */
    public static String MenuHelptext_7 = "（每次消耗5枚钻石）";
    public static String MenuHelptext_8 = "有任何问题联系我们！";
    public static String popOverText_1 = "继续通关打爆机！";
    public static String popOverText_2 = " ";
    /**
     * 道具弹窗参数定义
     */
    public static String popStarPropText_1 = "炸掉3×3泡泡";
    public static String popStarPropText_2 = "选择需要变色的泡泡";
    public static String popStarPropText_3 = "旋转花费5颗钻石";
    /**
     * 游戏得分界面参数定义
     */
    public static String popStarScoreText1 = "历史最高分: ";
    public static String popStarScoreText2 = "关卡: ";
    public static String popStarScoreText3 = "目标:";
    public static String popStarScoreText4 = "连消";
    public static String popStarScoreText5 = "分 ";
    public static String popStarScoreText6 = "关卡";
    public static String popStarScoreText7 = "目标分数";
    public static String popStarScoreText8 = "奖励";
    public static String popStarScoreText9 = "剩余";
    public static String popStarScoreText10 = "个泡泡";
    /**
     * 游戏商店优惠参数定义
     */
    public static String popStarYouhuText1 = " ";
    /**
     * 游戏商店参数定义
     */
    public static String menuShopText1 = "";
    public static String menuShopText2 = "";
    public static String menuShopText3 = "";
    public static String menuShopText4 = " ";

    /**
     * 礼包弹窗参数定义
     */
    public static String MenuPresentText_1 = " ";
    public static String MenuPresentText_2 = " ";
    public static String MenuPresentText_3 = "！";
    public static String MenuPresentText_4 = " ";
    /**
     * Gift-package offer wording: a purchase price for diamonds and a diamond amount.
     */
    public static String MenuPresentText_5 = "0.1元购买20个钻石";
    public static String MenuPresentText_6 = "10 钻石 ";


    //首页左上角显示的文字
    public static String SERVER_NUM = "";
    public static String LINQU = "";
    public static String payCount = " ";
    public static String phoneNumber = " ";
}
