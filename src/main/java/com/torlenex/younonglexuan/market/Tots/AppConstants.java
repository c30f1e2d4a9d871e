/*
 * Holds the shop's page and service addresses as static strings, each built by appending a path to
 * BASE_URL. RequestRUL holds complete pages that are opened directly. JieQuURL and JubgeURL mostly
 * hold prefixes that stop at a parameter name, such as "?id" with no "=", so callers can compare
 * them with the part of a URL before its first "=". MODEL and MODEL1 carry the same query
 * parameter: one follows an existing query string, the other starts a new one.
 */
package com.torlenex.younonglexuan.market.Tots;

/**
 * 类似这样的类我们使用来存储所有程序中需要使用的常量的
 */
public class AppConstants {
    /**
     * Starts with '&' because it is appended to URLs that already contain a query string.
     */
    public static String MODEL = "&model=app";
    /**
     * Starts with '?' because it is appended to paths that have no query string yet.
     */
    public static String MODEL1 = "?model=app";
    /**
     * Every URL below starts with this prefix. The field is not final, and each nested class
     * copies its value when that class is first initialized, so changing it later does not reach
     * strings that were already built.
     */
    public static String BASE_URL = "http://shop.example";



    /**
     * Complete page URLs, some carrying the model parameter, loaded as they are.
     */
    public static class RequestRUL{
        public static String GUIDE = BASE_URL + "/msite/mstartpage.aspx";
        public static String HOMEPAGE = BASE_URL + "/category.aspx?id=503";
        public static String REGISTER = BASE_URL + "/Msite/mRegister.aspx";
        public static String FINDPASSWORD = BASE_URL +
                "/Msite/UserCenter/mFindPassword.aspx";
        public static String CLASSIFY = BASE_URL + "/MSite/mClassNav.aspx" + MODEL1;
        public static String SHOPPINGCAET = BASE_URL +
                "/msite/shop/mShoppingCart.aspx" + MODEL1;
        /**
         * The same cart page as SHOPPINGCAET, without the model parameter.
         */
        public static String SHOPPINGCAET1 = BASE_URL +
                "/msite/shop/mShoppingCart.aspx";
        public static String MDEFAULT = BASE_URL +
                "/msite/usercenter/mdefault.aspx" + MODEL1;
        public static String ADDRESS = BASE_URL +
                "/Msite/UserCenter/mAddressList.aspx?opt=modify";
        public static String CHOICE_ADDRESS = BASE_URL +
                "/Msite/UserCenter/mAddressList.aspx?opt=address";
        public static String NEWLY_ADDRESS = BASE_URL +
                "/Msite/UserCenter/mAddAddress.aspx?opt=modify" + MODEL;
        public static String NEWLY_ADDRESS2 = BASE_URL +
                "/Msite/UserCenter/mAddAddress.aspx?opt=address";
        public static String DELIVERY = BASE_URL +
                "/Msite/Shop/mPaymentDeliverTypeList.aspx" + MODEL1;
        /**
         * Ends at the OrderID parameter name with no '=', so it works as a prefix rather than a
         * full address.
         */
        public static String UNIONPAY = BASE_URL +
                "/Msite/PayOnline/mFrontpay.aspx?OrderID";
        public static String UNIONPAY_RES = BASE_URL +
                "/Msite/PayOnline/mFrontRcvResponse.aspx";
        public static String ACCOUNTS = BASE_URL +
                "/Msite/Shop/mPayment.aspx";
        public static String LANDING = BASE_URL +
                "/Msite/mLogin.aspx" + MODEL1;
        public static String EXIT = BASE_URL +
                "/msite/mLogout.aspx";
        /**
         * ReturnUrl is percent-encoded so that, after login, the server redirects back to the cart
         * page with model=app attached.
         */
        public static String LANDING_TROLLE = BASE_URL +
                "/LoginRedirect.aspx?ReturnUrl=%2fmsite%2fshop%2fmShoppingCart.aspx%3fmodel%3dapp&model=app";
        public static String LANDING_MINE = BASE_URL +
                "/LoginRedirect.aspx?ReturnUrl=%2fmsite%2fusercenter%2fmdefault.aspx%3fmodel%3dapp" + MODEL;
        public static String LANDINGS_MINE = BASE_URL +
                "/Msite/mLogin.aspx?ReturnUrl=%2fmsite%2fusercenter%2fmdefault.aspx%3fmodel%3dapp" ;
        public static String LANDINGS_TROLLE = BASE_URL +
                "/Msite/mLogin.aspx?ReturnUrl=%2fmsite%2fshop%2fmShoppingCart.aspx%3fmodel%3dapp&model=app";
    }

    /**
     * Prefixes that end at a parameter name, used to match the start of a URL rather than to load
     * it.
     */
    public static class JieQuURL{
        public static String ADDRESS = BASE_URL +
                "/Msite/UserCenter/mAddressList.aspx?opt";
        public static String ADDRESS_ITEM = BASE_URL +
                "/Msite/UserCenter/mAddAddress.aspx?addressId";
    }

    /**
     * Compared with the part of a URL before its first '='; IntentUtils.forUrl checks DETAILS this
     * way to decide which screen opens a link.
     */
    public static class JubgeURL{
        public static String ADDTOSHOPPINGCAT = BASE_URL + "/WebServices/AjaxService.asmx/AddToShoppingCart";
        public static String CLASSIFY = BASE_URL + "/category.aspx?id";
        public static String DETAILS = BASE_URL + "/msite/mitem.aspx?id";
        public static String UNION = BASE_URL + "/Msite/Shop/mGoPay.aspx?ID";
        public static String SEARCH = BASE_URL + "/category.aspx?id=527&keyword=";
        public static String INDENT = BASE_URL + "/Msite/UserCenter/mOrderList.aspx?ordertype";
    }

}
