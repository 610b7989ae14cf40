/*
 * Holds the request addresses the app uses as string constants: a few full URLs (the base server,
 * area and street lookups, and the city list) whose scheme and host can be swapped at startup,
 * plus many relative API paths under /agent/v2. The full URLs are built once, when the class
 * initialises, so the system property read by host must be set before any constant here is first
 * touched; a later change to it is not seen.
 */
package com.zensaza.allhouseagent.utils;

public class Url {
    //服务器的协议和主机：设置系统属性 allhouseagent.server（如 http://127.0.0.1:8080）时用它，否则用下面写的主机（HTTPS）
    private static String host(String given) {
        return System.getProperty("allhouseagent.server", given);
    }

    /**
     * BASE ends in the /agent_1701 segment after the host; the relative paths below carry no host
     * and are not joined to it in this class.
     */
    public static final String BASE = host("https://api.agentapp.example") + "/agent_1701";//基础服务器
    public static final String AREA_SELECT = host("https://region.agentapp.example") + "/index.php/Api/Json/area_info";//区域选择
    public static final String STREET_SELECT = host("https://region.agentapp.example") + "/index.php/Api/Json/street_info";//街道选择
    /**
     * From here on most constants are a path only, starting with a slash and with no scheme or
     * host, so a caller has to put a server address in front before sending a request.
     */
    public static final String MODIFY_PASS = "/agent/v2/api/user/changePass";//修改密码
    public static final String SELECT_XIAOQU = "/agent/v2/wxhouse/getRegionList";//自主委托 选择小区
    public static final String UP_ICON = "/agent/v2/api/user/changeUserAvatar";//我的设置 上传头像
    public static final String SENDCODE = "/agent/v2/api/user/sendCaptcha";//发送验证码
    public static final String REGISTER = "/agent/v2/api/user/register";//注册
    public static final String LOGIN = "/agent/v2/api/user/login";//登录
    public static final String AUTO_LOGIN = "/agent/v2/api/user/autoLogin";//自动登录
    public static final String EXIT_LOGIN = "/agent/v2/api/user/exitLogin";//退出登录
    public static final String ZHUANGXIU_LIST = "/agent/v2/api/shop/getDecorationList";//装修合作经纪人列表
    public static final String ZHUANGXIU_LURU = "/agent/v2/api/shop/insertDecoration";//创建装修合作信息
    public static final String ZHUANGXIU_DETAIL = "/agent/v2/api/shop/getDecorationDetail";//装修合作经纪人详细信息查询
    public static final String BUY_LIST = "/agent/v2/api/shop/getOrderList";//中介购房公司列表
    public static final String BUY_ORDER = "/agent/v2/api/shop/insertPayOrder";//创建购房委托
    public static final String BUY_DETAIL = "/agent/v2/api/shop/getOrderDetail";//购房委托详细信息查询
    public static final String HAIWAI_LIST = "/agent/v2/api/shop/getOverseasList";//海外置业中介列表
    public static final String HAIWAI_LURU = "/agent/v2/api/shop/insertOverseas";//创建经纪人海外置业信息
    public static final String HAIWAI_DEATAIL = "/agent/v2/api/shop/getOverseasDetail";//海外置业经纪人详细信息查询
    /**
     * BUY_ORDER and BUY_HOUSE hold the same path, so editing one leaves the other pointing at the
     * old endpoint.
     */
    public static final String BUY_HOUSE = "/agent/v2/api/shop/insertPayOrder";//录入购房公司
    public static final String CHUZU_HOUSE_LIST = "/agent/v2/api/house/getMyRentHouseList";//我的房屋出租列表
    public static final String CHUZU_EDIT = "/agent/v2/api/house/updateMyRentHouse";//我的房屋出租信息编辑
    public static final String CHUZU_HOUSE_EDIT = "/agent/v2/api/house/saveOrdinaryRentHouse";//上传出租房
    /**
     * Same path as CHUZU_HOUSE_EDIT; both name the saveOrdinaryRentHouse endpoint and must be kept
     * in step by hand.
     */
    public static final String LURU_CHUZU_HOUSE = "/agent/v2/api/house/saveOrdinaryRentHouse";//录入出租房
    public static final String MY_BUY_HOUSE = "/agent/v2/api/dating/getMyBoughtHouseList";//我的购房列表
    public static final String XIAJIA_HOUSE = "/agent/v2/api/dating/getMySaleHouseList";//下架房屋
    public static final String LOOK_HOUSE_MAN = "/agent/v2/api/dating/getDatingHouseOwnerInfoById";//看房人信息
    public static final String MY_CHUZU_HOSUE_DETAIL = "/agent/v2/api/house/getMyRentHouseDetail";//我的房屋出租详情
    public static final String GUOHU_ORDER = "/agent/v2/api/order/saveOrder";//房屋过户业务委托创建
    public static final String ORDER_LIST = "/agent/v2/api/order/getMyOrderList";//订单列表
    public static final String ORDER_DETAIL = "/agent/v2/api/order/getMyOrderDetail";//订单详情
    /**
     * Unlike its neighbours, CITY_LIST is a full URL on its own host, and it also follows the
     * allhouseagent.server override.
     */
    public static final String CITY_LIST = host("https://city.agentapp.example") + "/Api/City/city_list";//城市列表
    public static final String HOUSE_LIST = "/agent/v2/api/house/getMySaleHouseList";//我要上传房源，房源列表
    public static final String PUTONG_HOUSE = "/agent/v2/api/house/saveOrdinarySaleHouse";//我要上传房源，添加普通房
    public static final String REAL_HOUSE = "/agent/v2/api/house/saveRealSaleHouse";//我要上传房源，添加现房
    public static final String VERSION_UPDATA = "/agent/v2/api/system/getAndroidLatestVersion";//版本更新
    public static final String HOUSE_DETAIL = "/agent/v2/api/house/getMyWxSaleHouseDetail";//无图房源信息
    public static final String EDIT_HOUSE = "/agent/v2/api/house/updateMyWxSaleHouse";//无图房源信息编辑
    /**
     * Same path as HOUSE_LIST, so both constants reach one endpoint.
     */
    public static final String MY_SALE_HOUSE = "/agent/v2/api/house/getMySaleHouseList";//我的出售房源列表
    public static final String MY_SALE_DETAIL = "/agent/v2/api/house/getMySaleHouseDetail";//我的出售房源信息
    /**
     * XIAJIA and XIAJIA_HOUSE are separate endpoints: this one is under /house, while XIAJIA_HOUSE
     * is a list call under /dating.
     */
    public static final String XIAJIA = "/agent/v2/api/house/changeHouseStatus";//下架房源
    public static final String DELETE_HOUSE = "/agent/v2/api/house/deleteMyHouse";//删除出售房源
    public static final String REFRESH_HOUSE = "/agent/v2/api/house/refreshMyHouse";//刷新出售房源
    public static final String HOME_BANNER = "/agent/v2/api/dating/loadAdvertisementList";//首页顶部广告图片
    public static final String HOME_HOUSE = "/agent/v2/api/dating/loadRecommendHouses";//首页推荐出售房源
    public static final String DATING_LIST = "/agent/v2/api/dating/getDatingHouseList";//搜房列表
    public static final String DATING_DETAIL = "/agent/v2/api/dating/getDatingSaleHouseDetail";//大厅（出售房源）
    public static final String DATING_CHUZU_DETAIL = "/agent/v2/api/dating/getDatingRentHouseDetail";//大厅（出租房源）
    public static final String SHOUZHI_LIST = "/agent/v2/api/shop/getAccountsList";//收支明细列表
    public static final String USER_DATA = "/agent/v2/api/shop/getUserData";//个人信息
    public static final String CHONGZHI = "/agent/v2/api/shop/insertRecharge";//充值
    public static final String MESSAGE_DETAIL = "/agent/v2/api/shop/getMessageDetail";//消息详情
    public static final String MESSAGE_LIST = "/agent/v2/api/shop/getMessageList";//消息列表
    public static final String CLEAR_MESSAGE = "/agent/v2/api/shop/deleteMessageAll";//清空消息
    public static final String DELETE_MESSAGE = "/agent/v2/api/shop/deleteMessage";//删除消息
    /**
     * Same path as MY_BUY_HOUSE.
     */
    public static final String BUY_PHONE_LIST = "/agent/v2/api/dating/getMyBoughtHouseList";//买房 看房成功电话列表
    public static final String BUY_LRUR = "/agent/v2/api/shop/insertBrokerOrder";//企业合作加盟录入
}
