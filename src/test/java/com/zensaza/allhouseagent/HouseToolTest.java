/*
 * Drives the house-tool calculators through their on-screen controls with the Stand helpers, then
 * checks the figures passed to the result screen against loan formulas computed here. Each test
 * taps a calculator tab, picks rows, types amounts and taps start. checkResult then builds
 * HouseToolResultActivity from the intent that start queued and reads its totals, while monthly()
 * reads one extra straight from that intent. Amounts are typed in units of 万, so 100 means
 * 1,000,000 yuan.
 */
package com.zensaza.allhouseagent;

import static com.zensaza.allhouseagent.Stand.click;
import static com.zensaza.allhouseagent.Stand.pick;
import static com.zensaza.allhouseagent.Stand.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zensaza.allhouseagent.activity.HouseToolActivity;
import com.zensaza.allhouseagent.activity.HouseToolResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

// 房产工具: each calculator from the tab to the result screen, at a rate other than the base one.
@RunWith(RobolectricTestRunner.class)
public class HouseToolTest {
    private HouseToolActivity activity;

    @Before
    public void setUp() {
        // Each test gets a fresh activity, so picks and typed amounts never carry over between
        // tests.
        activity = Robolectric.buildActivity(HouseToolActivity.class).setup().get();
    }

    @Test
    public void shangyeEqualInstallments() {
        click(activity, R.id.house_toll_shangye);
        // By mortgage ratio, the loan is the house total times the picked ratio, so 100 (万) at 6成
        // gives the 600000 used below.
        pick(activity, R.id.shangye_jisuan_style_linear, "根据按揭成数");
        type(activity, R.id.shangye_totol_price_et, "100");
        pick(activity, R.id.shangye_chengshu_linear, "6成");
        pick(activity, R.id.shangye_nianshu_linear, "10年（120期)");
        pick(activity, R.id.shangye_lilv_linear, "1.1倍(5.39%)");
        click(activity, R.id.shangye_start_tv);
        // These are equal installments at 1.1 times 4.90%, so r = 0.0539 / 12 ≈ 0.004492 a month.
        // The total interest is everything paid over 120 months minus the 600000 principal.
        double p = 600000, r = 0.049 * 1.1 / 12, pay = annuity(p, r, 120);
        checkResult(pay * 120, 120, pay * 120 - p, pay);
    }

    @Test
    public void gongjijinEqualPrincipal() {
        click(activity, R.id.house_tool_gongjijin);
        pick(activity, R.id.gongjijin_huankuan_style_linear, "等额本金");
        pick(activity, R.id.gongjijin_jisuan_style_linear, "根据贷款额");
        type(activity, R.id.gongjijin_totol_daikuan_et, "50");
        pick(activity, R.id.gongjijin_nianshu_linear, "15年（180期)");
        pick(activity, R.id.gongjijin_lilv_linear, "1.2倍(3.90%)");
        click(activity, R.id.gongjijin_start_tv);
        // Equal principal repays p / n each month plus interest on what is left, so the interest
        // sums to p·r·(n+1)/2. With p = 500000 and r = 0.039 / 12 = 0.00325 that is 1625 × 90.5 =
        // 147062.5. The figure checked as monthly is the first month's payment, 2777.78 + 1625 =
        // 4402.78.
        double p = 500000, r = 0.0325 * 1.2 / 12, interest = p * r * (180 + 1) / 2;
        checkResult(p + interest, 180, interest, p / 180 + p * r);
    }

    @Test
    public void zuheEqualInstallments() {
        click(activity, R.id.house_toll_zuhe);
        type(activity, R.id.zuhe_shangye_et, "30");
        type(activity, R.id.zuhe_gongjijin_et, "20");
        pick(activity, R.id.zuhe_nianshu_linear, "3年（36期)");
        pick(activity, R.id.zuhe_lilv_linear, "9折(4.28%)");
        pick(activity, R.id.zuhe_gongjijin_lilv_linear, "1.1(3.03%)");
        click(activity, R.id.zuhe_start_tv);
        // The combined loan is two annuities over the same 36 months: 300000 commercial at 0.9 ×
        // 4.75% and 200000 provident fund at 1.1 × 2.75%. Their monthly payments add, and the
        // interest is the combined total minus the 500000 borrowed.
        double pay1 = annuity(300000, 0.0475 * 0.9 / 12, 36), pay2 = annuity(200000, 0.0275 * 1.1 / 12, 36);
        checkResult((pay1 + pay2) * 36, 36, (pay1 + pay2) * 36 - 500000, pay1 + pay2);
    }

    /**
     * Here the rate is picked before the term, so picking the term afterwards resets it to the
     * base 3.25% and the expected figures use no multiplier. No repayment style is picked, and the
     * expected figures are equal installments. gongjijinEqualPrincipal picks term and rate in the
     * opposite order, so its multiplier holds.
     */
    @Test
    public void newTermBringsTheRateBackToBase() {
        click(activity, R.id.house_tool_gongjijin);
        pick(activity, R.id.gongjijin_jisuan_style_linear, "根据贷款额");
        type(activity, R.id.gongjijin_totol_daikuan_et, "50");
        pick(activity, R.id.gongjijin_lilv_linear, "1.2倍(3.90%)");
        pick(activity, R.id.gongjijin_nianshu_linear, "15年（180期)");
        click(activity, R.id.gongjijin_start_tv);
        double pay = annuity(500000, 0.0325 / 12, 180);
        checkResult(pay * 180, 180, pay * 180 - 500000, pay);
    }

    @Test
    public void emptyAmountGetsToast() {
        pick(activity, R.id.shangye_jisuan_style_linear, "根据按揭成数");
        click(activity, R.id.shangye_start_tv);
        // With nothing typed, start shows a toast naming the missing house total.
        assertEquals("请输入房屋总价", ShadowToast.getTextOfLatestToast());
        // A lone point is no amount either, in each calculator.
        type(activity, R.id.shangye_totol_price_et, ".");
        click(activity, R.id.shangye_start_tv);
        assertEquals("请输入房屋总价", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.house_tool_gongjijin);
        pick(activity, R.id.gongjijin_jisuan_style_linear, "根据贷款额");
        type(activity, R.id.gongjijin_totol_daikuan_et, ".");
        click(activity, R.id.gongjijin_start_tv);
        assertEquals("请输入贷款总额", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.house_toll_zuhe);
        type(activity, R.id.zuhe_shangye_et, "30");
        type(activity, R.id.zuhe_gongjijin_et, ".");
        click(activity, R.id.zuhe_start_tv);
        assertEquals("请输入公积金贷款金额", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts queued a result screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The rate used is the one whose label was picked last, and a new term brings it back to the
     * base for that term. That gives 4.90% at 25 years, but 4.35% once the term becomes 1 year,
     * even right after 1.2 was picked.
     */
    @Test
    public void shangyeRateFollowsTheShownLabel() {
        // Loan total, so the ratio row is hidden and never picked.
        pick(activity, R.id.shangye_jisuan_style_linear, "根据贷款总额");
        type(activity, R.id.shangye_totol_daikuan_et, "50");
        pick(activity, R.id.shangye_nianshu_linear, "25年（300期)");
        pick(activity, R.id.shangye_lilv_linear, "9.5 (4.66%)");
        pick(activity, R.id.shangye_lilv_linear, "基准利率(4.90%)");
        click(activity, R.id.shangye_start_tv);
        // The intent carries the monthly payment at two decimals, hence the 0.005 tolerance.
        assertEquals(annuity(500000, 0.049 / 12, 300), monthly(), 0.005);
        pick(activity, R.id.shangye_lilv_linear, "1.2(5.88%)");
        pick(activity, R.id.shangye_nianshu_linear, "1年（12期)");
        click(activity, R.id.shangye_start_tv);
        assertEquals(annuity(500000, 0.0435 / 12, 12), monthly(), 0.005);
        pick(activity, R.id.shangye_lilv_linear, "8折(3.48%)");
        click(activity, R.id.shangye_start_tv);
        assertEquals(annuity(500000, 0.0435 * 0.8 / 12, 12), monthly(), 0.005);
    }

    // The monthly payment handed to the result screen.
    private double monthly() {
        // getNextStartedActivity takes the intent off the queue, so each call needs its own start
        // tap. Extra "4" holds the monthly text, and its " 元" suffix is stripped before parsing.
        return Double.parseDouble(shadowOf(activity).getNextStartedActivity().getStringExtra("4").replace(" 元", ""));
    }

    /**
     * Gives the equal-installment payment on p over n months at monthly rate r, as p·r·(1+r)^n /
     * ((1+r)^n − 1). It needs r above zero, because r = 0 gives zero over zero.
     */
    private static double annuity(double p, double r, int n) {
        return p * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
    }

    /**
     * Consumes the intent queued by the last start tap and builds the result screen from it. Each
     * amount is compared within 0.005, and the month count as exact text such as "120 月".
     */
    private void checkResult(double total, int months, double interest, double monthly) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(HouseToolResultActivity.class, intent).setup().get();
        assertEquals(total, amount(result, R.id.tool_result_huankuan_tv), 0.005);
        assertEquals(months + " 月", ((TextView) result.findViewById(R.id.tool_result_month_tv)).getText().toString());
        assertEquals(interest, amount(result, R.id.tool_result_lixi_tv), 0.005);
        assertEquals(monthly, amount(result, R.id.tool_result_average_tv), 0.005);
        ArrayList<View> label = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, so the
        // check fails if 贷款总额 appears anywhere on the result screen.
        result.getWindow().getDecorView().findViewsWithText(label, "贷款总额", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("no row without its figure", 0, label.size());
    }

    // The screen shows at most two decimals, mostly followed by " 元".
    private static double amount(Activity a, int id) {
        // Throws NumberFormatException if the view holds anything but a number once the suffix is
        // removed.
        return Double.parseDouble(((TextView) a.findViewById(id)).getText().toString().replace(" 元", ""));
    }
}
