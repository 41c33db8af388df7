/*
 * Checks each channel plugin by its logged calls: the shipped plugin through a real login, others
 * injected with usePlugin and driven through PluginManager's report methods or the SDK's login,
 * role and pay paths. Report amounts and their scaling by the bst_percent meta-data are read back
 * from each plugin's log tag.
 */
package com.pellalix.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.plugin.channel.Baidu;
import com.norriria.usrcck.plugin.channel.Juliang;
import com.norriria.usrcck.plugin.channel.Kuaishou;
import com.norriria.usrcck.plugin.channel.Xiaoshoubing;
import com.pellalix.unity.NirvanaPlayerActivity;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The shipped bst_params.json names Baidu; each other channel's plugin is made from its SDKParams
 * and put where PluginManager.init puts the plugin its tag names.
 */
public class ChannelPluginTest extends AppTestBase {

    /**
     * The lines the shipped plugin logs under BaiduAction when the app starts.
     */
    private static final String BAIDU_START = "setPrintLog false\ninit 20481 nirvana-baidu-key\nsetActivateInterval 7\n";

    private static SDKParams params(String tag, String appId) {
        SDKParams params = new SDKParams();
        params.tag = tag;
        params.appId = appId;
        params.appName = "Nirvana";
        params.appKey = "key";
        return params;
    }

    /**
     * A paid order o1 of member m1 for goods g1, reported straight to PluginManager.
     */
    private static void pay(double amount) {
        PluginManager.getInstance().payReport(true, "r1", "g1", "60 钻石", "钻石", amount, "o1", "m1");
    }

    @Test
    public void baiduReportsTheShippedFlow() {
        NirvanaPlayerActivity player = startPlayer();
        HuoUnionSDK.getInstance().login();
        js(player).loginSuccess(UnionSdkTest.NEW_MEMBER);
        // A new member yields REGISTER before LOGIN.
        assertEquals(BAIDU_START + "setPrivacyStatus 1\nlogAction REGISTER\nlogAction LOGIN\n", logs("BaiduAction"));
    }

    @Test
    public void baiduNeedsANumericAppIdAndReportsOnlyPaidOrders() throws Exception {
        // Neither id is numeric, so each plugin stays uninitialised.
        for (String appId : new String[] {"baidu", ""}) {
            Baidu baidu = new Baidu(params("Baidu", appId));
            usePlugin("Baidu", baidu);
            baidu.init(RuntimeEnvironment.getApplication());
            PluginManager.getInstance().registerReport("m1", "phone");
            PluginManager.getInstance().loginReport("m1");
            pay(6.0);
        }
        // Three reports per plugin, two plugins: six refusals; the split count minus one is the
        // number of occurrences.
        assertEquals(6, logs("Baidu").split("requires the sdk to be initialized first").length - 1);
        // The injected plugins add nothing to BaiduAction beyond the app's own start lines.
        assertEquals(BAIDU_START, logs("BaiduAction"));
    }

    @Test
    public void payReportScalesByPercentAboveZero() {
        meta("bst_percent", "50");
        // At 50 percent, 6.0 becomes 600 hundredths halved to 300.
        pay(6.0);
        meta("bst_percent", "0");
        pay(6.0);
        // An unpaid order adds no line, so the 600 line stays last.
        PluginManager.getInstance().payReport(false, "r1", "g1", "60 钻石", "钻石", 6.0, "o1", "m1");
        assertTrue(logs("BaiduAction").endsWith("PURCHASE {\"purchase_money\":300}\nlogAction PURCHASE {\"purchase_money\":600}\n"));
    }

    @Test
    public void kuaishouStartsAtActivateAndReports() throws Exception {
        usePlugin("Kuaishou", new Kuaishou(params("Kuaishou", "k1")));
        // Before the player starts the plugin is not initialised, and this register leaves no
        // TurboAgent line.
        PluginManager.getInstance().registerReport("m1", "phone");
        startPlayer();
        PluginManager.getInstance().registerReport("m1", "phone");
        pay(6.0);
        ProxyRole role = new ProxyRole();
        role.setRoleid("r1");
        role.setEventname("创建角色");
        PluginManager.getInstance().roleInfoReport(role);
        // A non-numeric level on event "3" adds no upgrade line, so the log ends with the create
        // line.
        role.setEventname("3");
        role.setRolelevel("满级");
        PluginManager.getInstance().roleInfoReport(role);
        assertEquals("init appId=k1 appName=Nirvana appChannel=1001 enableDebug=false\nonRegister\nonPay 6.0\n"
                + "onGameCreateRole r1\n", logs("TurboAgent"));
    }

    @Test
    public void juliangReportsAfterInitSuccessWithWholeAmounts() throws Exception {
        usePlugin("Juliang", new Juliang(params("Juliang", "j1")));
        PluginManager.getInstance().registerReport("m1", "phone");
        startPlayer();
        PluginManager.getInstance().registerReport("m1", "phone");
        // 6.5 is reported as the whole 7; 0.4 leaves no purchase line.
        pay(6.5);
        pay(0.4);
        assertEquals("onEventRegister phone true\nonEventPurchase 60 钻石 g1 1 m1 ¥ true 7\n", logs("ConvertReportHelper"));
        // The register before start was refused for lack of init.
        assertTrue(logs("Juliang").startsWith("The registerReport event requires the sdk to be initialized first"));
    }

    @Test
    public void xiaoshoubingAuthorizesBeforeLoginAndReportsByItsAuthInfo() throws Exception {
        usePlugin("douyinxsb", new Xiaoshoubing(params("douyinxsb", "x1")));
        NirvanaPlayerActivity player = startPlayer();
        String activity = NirvanaPlayerActivity.class.getName();
        // Start alone drives the GBCommonSDK activity, init and activation calls.
        assertTrue(logs("GBCommonSDK").startsWith("onCreate " + activity + "\nsetGameActivity " + activity + "\ninit\nonGameActive\n"));
        HuoUnionSDK.getInstance().submitRoleEvent(role("2"));
        // Without login there is no auth info, so the role report fails.
        assertTrue(logs("douyinxsb").endsWith("onFailed errorCode：-1 -- errorMsg：获取授权信息失败\n"));

        HuoUnionSDK.getInstance().login();
        String url = shadowOf(page(player)).getLastLoadedUrl();
        // auth_code is 36 hex digits and dashes; the URL is the failure message.
        assertTrue(url, url.matches("https://h5\\.sdkhost\\.example/login/index\\.apsx\\?promote_id=1001&alliance_id=2001&auth_code=[0-9a-f-]{36}"));
        js(player).loginSuccess("{\"mem_id\":\"m2\",\"is_new\":1,\"reg_type\":\"douyin\",\"douyinxsb_accesstoken\":\"t1\"}");
        HuoUnionSDK.getInstance().submitRoleEvent(role("2"));
        assertTrue(logs("douyinxsb").endsWith("roleInfoReport -- onSuccess\n"));
        HuoUnionSDK.getInstance().pay(payment(PayRoleTest.ORDER_EXT));
        js(player).rechargeSuccess("{}");
        pay(19.99);
        // 6.0 becomes 600; the expected 1999 rules out a plain (int) cast of 19.99 * 100, which is
        // 1998.9999999999998 in double.
        assertTrue(logs("GBCommonSDK"), logs("GBCommonSDK").endsWith("onPay m2 r1 o1 600 g1\nonPay m2 r1 o1 1999 g1\n"));
        assertTrue(logs("GBCommonSDK").contains("authorize user_info\nonAccountRegister m2\nonAccountLogin m2\n"));
        assertTrue(logs("GBCommonSDK").contains("onRoleRegister m2 r1\nreportGameRole "));

        HuoUnionSDK.getInstance().logout();
        // Logout clears the auth info, so the next role report fails again.
        assertTrue(logs("GBCommonSDK").endsWith("clearDouYinAuthInfo\n"));
        HuoUnionSDK.getInstance().submitRoleEvent(role("1"));
        assertTrue(logs("douyinxsb").endsWith("onFailed errorCode：-1 -- errorMsg：获取授权信息失败\n"));
    }
}
