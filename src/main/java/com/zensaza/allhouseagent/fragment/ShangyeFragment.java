/*
 * Runs a loan repayment calculator screen. Picker rows and two amount fields collect the repayment
 * method, the input mode, a ratio, the term in years and a rate tier, and a start button turns
 * them into results for HouseToolResultActivity. One OptionsPickerView serves every row. Each
 * click reloads it with that row's list and a fresh listener that writes the choice both to a text
 * view and to the fields hk, js, n_cs, n_ns and bs. Picking a term rebuilds the rate list, so the
 * rate should be picked after the term.
 */
package com.zensaza.allhouseagent.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.activity.HouseToolResultActivity;
import com.zensaza.allhouseagent.base.BaseFragment;
import com.zensaza.allhouseagent.bean.ProvinceBean;
import com.zensaza.allhouseagent.utils.ToastCommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * getBundles sets up the picker and the option data, and initView builds and wires the views;
 * BaseFragment decides when each runs. The callbacks in onClick read and write the fields below
 * and rely on optionsPickerView having been created by getBundles before any click.
 */
public class ShangyeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One picker is shared by all five selector rows. Its list, title and listener are replaced on
     * each row click, so a selection is written to whichever row opened the picker last.
     */
    OptionsPickerView optionsPickerView;
    /**
     * These are the clickable rows that open the picker. Each has a matching TextView that shows
     * the chosen label, and the start handler checks that text to decide whether a choice has been
     * made.
     */
    LinearLayout huankuanLinear;
    LinearLayout jisuanLinear;
    LinearLayout chengshuLinear;
    LinearLayout yearLinear;
    LinearLayout lilvLinear;
    /**
     * In "aj" mode priceEt is read, and in any other mode daikuanEt is read. Both values are
     * multiplied by 10000 before use, so entering 100 yields 1,000,000.
     */
    EditText priceEt;
    TextView huankuanTv;
    TextView jisuanTv;
    TextView chenghsuTv;
    TextView yearTv;
    TextView lilvTv;
    View vMasker;
    /**
     * This separator row is hidden and shown together with chengshuLinear when the input mode
     * switches.
     */
    LinearLayout chengshuLineLinear;
    LinearLayout priceLinear;
    EditText daikuanEt;
    LinearLayout daikuanLinear;
    TextView startTv;
    /**
     * These option lists back the picker. All but lilvList are filled once in init. lilvList is
     * cleared and refilled whenever a term is picked, and the rate listener indexes into it, so
     * its contents must match what the picker showed.
     */
    ArrayList<ProvinceBean> huankuanList = new ArrayList<>(), jisuanList = new ArrayList<>(), chengshuList = new ArrayList<>(), nianshuList = new ArrayList<>(), lilvList = new ArrayList<>();
    /**
     * n_cs is the fraction of the price that becomes the loan, from 0.2 to 0.9 with a default of
     * 0.7. bs is the multiplier applied to the base annual rate in getRate, from 0.7 to 1.3 with a
     * default of 1.0.
     */
    private double n_cs, bs;
    /**
     * The term is in whole years: 1 to 20, 25 or 30. It selects the rate tier and sets the month
     * count as n_ns * 12.
     */
    private int n_ns;
    /**
     * This formatter for the result strings is recreated on each calculation.
     */
    private DecimalFormat df;
    /**
     * The repayment code is "bx" for equal total monthly payments and "bj" for equal principal
     * payments. It starts empty, but init sets it to "bx".
     */
    String hk = "";
    /**
     * The input mode is "aj" when the loan is computed as price times n_cs, and "ze" when the loan
     * amount is entered directly. The start handler treats any value other than "aj" as the
     * direct-amount path.
     */
    private String js;
    /**
     * This holds the last raw text read from the active amount field; it is parsed on the same
     * click.
     */
    String price = "";

    /**
     * Creates the shared picker with the host activity as its context, then fills the option lists
     * and sets the defaults.
     */
    @Override
    protected void getBundles() {
        optionsPickerView = new OptionsPickerView(getActivity());
        init();
    }

    /**
     * Adds labels to the option lists and sets the defaults. The lists are only appended to here,
     * never cleared, so a second call would show every option twice.
     */
    private void init() {
        huankuanList.add(new ProvinceBean("等额本息"));
        huankuanList.add(new ProvinceBean("等额本金"));
        jisuanList.add(new ProvinceBean("根据按揭成数"));
        jisuanList.add(new ProvinceBean("根据贷款总额"));
        // i runs from 2 to 9, giving eight labels, "2成" through "9成". The ratio listener maps
        // these exact strings to 0.2 through 0.9.
        for (int i = 2; i < 10; i++) {
            chengshuList.add(new ProvinceBean(i + "成"));
        }
        // There are twenty-two term labels: 1 to 20 years, then 25 and 30. The term listener
        // matches each label as an exact string, so a label changed here must also be changed
        // there, or n_ns and the rate list would stay as they were.
        nianshuList.add(new ProvinceBean("1年（12期)"));
        nianshuList.add(new ProvinceBean("2年（24期)"));
        nianshuList.add(new ProvinceBean("3年（36期)"));
        nianshuList.add(new ProvinceBean("4年（48期)"));
        nianshuList.add(new ProvinceBean("5年（60期)"));
        nianshuList.add(new ProvinceBean("6年（72期)"));
        nianshuList.add(new ProvinceBean("7年（84期)"));
        nianshuList.add(new ProvinceBean("8年（96期)"));
        nianshuList.add(new ProvinceBean("9年（108期)"));
        nianshuList.add(new ProvinceBean("10年（120期)"));
        nianshuList.add(new ProvinceBean("11年（132期)"));
        nianshuList.add(new ProvinceBean("12年（144期)"));
        nianshuList.add(new ProvinceBean("13年（156期)"));
        nianshuList.add(new ProvinceBean("14年（168期)"));
        nianshuList.add(new ProvinceBean("15年（180期)"));
        nianshuList.add(new ProvinceBean("16年（192期)"));
        nianshuList.add(new ProvinceBean("17年（204期)"));
        nianshuList.add(new ProvinceBean("18年（216期)"));
        nianshuList.add(new ProvinceBean("19年（228期)"));
        nianshuList.add(new ProvinceBean("20年（240期)"));
        nianshuList.add(new ProvinceBean("25年（300期)"));
        nianshuList.add(new ProvinceBean("30年（360期)"));

        // The starting rate list is the tier for terms of six years or more, which agrees with the
        // default n_ns of 20. Its eleven entries step from 0.7 to 1.3 times the base rate.
        lilvList.add(new ProvinceBean("7折(3.43%)"));
        lilvList.add(new ProvinceBean("7.5折(3.68%)"));
        lilvList.add(new ProvinceBean("8折(3.92%)"));
        lilvList.add(new ProvinceBean("8.5折(4.17%)"));
        lilvList.add(new ProvinceBean("9折(4.41%)"));
        lilvList.add(new ProvinceBean("9.5折(4.66%)"));
        lilvList.add(new ProvinceBean("基准利率(4.90%)"));
        lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
        lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
        lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
        lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
        // These defaults apply when the user never opens a picker: ratio mode, equal total
        // payments, 20 years, a 70 percent ratio and the base rate. With them, a price of 100
        // gives a 700,000 loan over 240 months at 4.90 percent.
        js = "aj";
        hk = "bx";
        n_ns = 20;
        n_cs = 0.7;
        bs = 1.0;
    }

    /**
     * Left empty, because all data is prepared in getBundles.
     */
    @Override
    protected void initData() {
    }

    /**
     * Inflates the layout without attaching it to the container and caches every view used later.
     * It sets this fragment as the click listener on the five picker rows and the start button.
     * The amount inputs get no listener; their text is read only when start is pressed.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shangye, container, false);
        huankuanLinear = (LinearLayout) view.findViewById(R.id.shangye_huankuan_style_linear);
        jisuanLinear = (LinearLayout) view.findViewById(R.id.shangye_jisuan_style_linear);
        chengshuLinear = (LinearLayout) view.findViewById(R.id.shangye_chengshu_linear);
        yearLinear = (LinearLayout) view.findViewById(R.id.shangye_nianshu_linear);
        lilvLinear = (LinearLayout) view.findViewById(R.id.shangye_lilv_linear);
        priceEt = (EditText) view.findViewById(R.id.shangye_totol_price_et);
        huankuanTv = (TextView) view.findViewById(R.id.shangye_huankuan_style_tv);
        jisuanTv = (TextView) view.findViewById(R.id.shangye_jisuan_style_tv);
        chenghsuTv = (TextView) view.findViewById(R.id.shangye_chengshu_tv);
        yearTv = (TextView) view.findViewById(R.id.shangye_nianshu_tv);
        lilvTv = (TextView) view.findViewById(R.id.shangye_lilv_tv);
        chengshuLineLinear = (LinearLayout) view.findViewById(R.id.shangye_chengshu_line_linear);
        priceLinear = (LinearLayout) view.findViewById(R.id.shangye_totol_price_linear);
        daikuanEt = (EditText) view.findViewById(R.id.shangye_totol_daikuan_et);
        daikuanLinear = (LinearLayout) view.findViewById(R.id.shangye_totol_daikuan_linear);
        startTv = (TextView) view.findViewById(R.id.shangye_start_tv);
        huankuanLinear.setOnClickListener(this);
        jisuanLinear.setOnClickListener(this);
        chengshuLinear.setOnClickListener(this);
        yearLinear.setOnClickListener(this);
        lilvLinear.setOnClickListener(this);
        startTv.setOnClickListener(this);
        return view;
    }


    /**
     * Routes each click by view id. The five picker cases follow one pattern: show the picker,
     * load the row's list, turn off wrap-around, set the title and install a listener. In each
     * listener, i is the index into the list just loaded; the other two arguments are not read.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This is the repayment method picker.
            case R.id.shangye_huankuan_style_linear:
                optionsPickerView.show();
                optionsPickerView.setPicker(huankuanList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("还款方式");
                // Each click installs a new listener object, which replaces the previous one on
                // the shared picker.
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int i, int i1, int i2) {
                        // Only the exact label of the first option yields "bx"; any other choice
                        // falls to "bj".
                        hk = huankuanList.get(i).getPickerViewText();
                        if (hk.equals("等额本息")) {
                            hk = "bx";
                        } else {
                            hk = "bj";
                        }
                        huankuanTv.setText(huankuanList.get(i).getPickerViewText());
                    }
                });
                break;
            // Switches between ratio mode and amount mode. Besides setting js, it swaps which
            // amount row is visible and shows or hides the ratio row and its separator.
            case R.id.shangye_jisuan_style_linear:
                optionsPickerView.show();
                optionsPickerView.setPicker(jisuanList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("计算方式");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int i, int i1, int i2) {
                        js = "";
                        js = jisuanList.get(i).getPickerViewText();
                        // The chosen label is read back and compared to the first option; anything
                        // else is treated as amount mode.
                        if (js.equals("根据按揭成数")) {
                            js = "aj";
                            jisuanTv.setText(jisuanList.get(i).getPickerViewText());
                            // In ratio mode the total-price row and the ratio rows become visible
                            // and the loan-amount row is hidden. Hiding a row does not clear its
                            // text, so a value typed earlier stays in the hidden field.
                            daikuanLinear.setVisibility(View.GONE);
                            priceLinear.setVisibility(View.VISIBLE);
                            chengshuLinear.setVisibility(View.VISIBLE);
                            chengshuLineLinear.setVisibility(View.VISIBLE);
                        } else {
                            js = "ze";
                            jisuanTv.setText(jisuanList.get(i).getPickerViewText());
                            // In amount mode the loan-amount row replaces the price row. The ratio
                            // row and its separator are hidden, because the ratio is not used on
                            // this path.
                            priceLinear.setVisibility(View.GONE);
                            daikuanLinear.setVisibility(View.VISIBLE);
                            chengshuLinear.setVisibility(View.GONE);
                            chengshuLineLinear.setVisibility(View.GONE);
                        }

                    }
                });
                break;
            // This is the ratio picker; it sets n_cs from the chosen label.
            case R.id.shangye_chengshu_linear:
                optionsPickerView.show();
                optionsPickerView.setPicker(chengshuList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("按揭成数");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int i, int i1, int i2) {
                        chenghsuTv.setText(chengshuList.get(i).getPickerViewText());
                        String cs = chengshuList.get(i).getPickerViewText();
                        // Each label maps to its fraction. For example, "7成" gives 0.7, so a price
                        // of 200 (times 10000) becomes a loan of 1,400,000. A label not in this
                        // chain leaves n_cs unchanged.
                        if (cs.equals("2成")) {
                            n_cs = 0.2;
                        } else if (cs.equals("3成")) {
                            n_cs = 0.3;
                        } else if (cs.equals("4成")) {
                            n_cs = 0.4;
                        } else if (cs.equals("5成")) {
                            n_cs = 0.5;
                        } else if (cs.equals("6成")) {
                            n_cs = 0.6;
                        } else if (cs.equals("7成")) {
                            n_cs = 0.7;
                        } else if (cs.equals("8成")) {
                            n_cs = 0.8;
                        } else if (cs.equals("9成")) {
                            n_cs = 0.9;
                        }
                        chenghsuTv.setText(cs);
                    }
                });
                break;
            // This is the term picker. Besides setting n_ns, it swaps the rate tier.
            case R.id.shangye_nianshu_linear:
                optionsPickerView.show();
                optionsPickerView.setPicker(nianshuList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("按揭年数");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int i, int i1, int i2) {
                        yearTv.setText(nianshuList.get(i).getPickerViewText());
                        bs = 1;
                        // Each term rebuilds lilvList in place and resets the displayed rate to
                        // that term's base label (and bs above to its factor). The rate picker
                        // reads lilvList again on its next open, so it shows the new tier.
                        String ns = nianshuList.get(i).getPickerViewText();
                        // Each branch sets n_ns to the year count and loads one of three tiers: a
                        // base of 4.35% for 1 year, 4.75% for 2 to 5 years, and 4.90% for 6 years
                        // or more. The eleven labels keep the same order in every tier, from 0.7
                        // up to 1.3 times the base.
                        if (ns.equals("1年（12期)")) {
                            n_ns = 1;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.04%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.26%)"));
                            lilvList.add(new ProvinceBean("8折(3.48%)"));
                            lilvList.add(new ProvinceBean("8.5折(3.70%)"));
                            lilvList.add(new ProvinceBean("9折(3.91%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.13%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.35%)"));
                            lilvList.add(new ProvinceBean("1.05倍(4.57%)"));
                            lilvList.add(new ProvinceBean("1.1倍(4.79%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.22%)"));
                            lilvList.add(new ProvinceBean("1.3倍(5.65%)"));
                            lilvTv.setText("基准利率(4.35%)");
                        } else if (ns.equals("2年（24期)")) {
                            n_ns = 2;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.32%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.56%)"));
                            lilvList.add(new ProvinceBean("8折(3.80%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.04%)"));
                            lilvList.add(new ProvinceBean("9折(4.28%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.51%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.75%)"));
                            lilvList.add(new ProvinceBean("1.05倍(4.99%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.23%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.70%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.18%)"));
                            lilvTv.setText("基准利率(4.75%)");
                        } else if (ns.equals("3年（36期)")) {
                            n_ns = 3;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.32%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.56%)"));
                            lilvList.add(new ProvinceBean("8折(3.80%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.04%)"));
                            lilvList.add(new ProvinceBean("9折(4.28%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.51%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.75%)"));
                            lilvList.add(new ProvinceBean("1.05倍(4.99%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.23%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.70%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.18%)"));
                            lilvTv.setText("基准利率(4.75%)");
                        } else if (ns.equals("4年（48期)")) {
                            n_ns = 4;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.32%)"));
                            // Labels in this tier drop 折 or 倍, and one has a space before the
                            // bracket. Only the display differs, because the rate listener
                            // normalises labels before matching them.
                            lilvList.add(new ProvinceBean("7.5(3.56%)"));
                            lilvList.add(new ProvinceBean("8(3.80%)"));
                            lilvList.add(new ProvinceBean("8.5(4.04%)"));
                            lilvList.add(new ProvinceBean("9(4.28%)"));
                            lilvList.add(new ProvinceBean("9.5 (4.51%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.75%)"));
                            lilvList.add(new ProvinceBean("1.05(4.99%)"));
                            lilvList.add(new ProvinceBean("1.1(5.23%)"));
                            lilvList.add(new ProvinceBean("1.2(5.70%)"));
                            lilvList.add(new ProvinceBean("1.3(6.18%)"));
                            lilvTv.setText("基准利率(4.75%)");
                        } else if (ns.equals("5年（60期)")) {
                            n_ns = 5;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.32%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.56%)"));
                            lilvList.add(new ProvinceBean("8折(3.80%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.04%)"));
                            lilvList.add(new ProvinceBean("9折(4.28%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.51%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.75%)"));
                            lilvList.add(new ProvinceBean("1.05倍(4.99%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.23%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.70%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.18%)"));
                            lilvTv.setText("基准利率(4.75%)");
                        } else if (ns.equals("6年（72期)")) {
                            n_ns = 6;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("7年（84期)")) {
                            n_ns = 7;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("8年（96期)")) {
                            n_ns = 8;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5(3.68%)"));
                            lilvList.add(new ProvinceBean("8(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5(4.17%)"));
                            lilvList.add(new ProvinceBean("9(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5 (4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("9年（108期)")) {
                            n_ns = 9;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("10年（120期)")) {
                            n_ns = 10;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("11年（132期)")) {
                            n_ns = 11;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("12年（144期)")) {
                            n_ns = 12;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("13年（156期)")) {
                            n_ns = 13;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("14年（168期)")) {
                            n_ns = 14;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5(3.68%)"));
                            lilvList.add(new ProvinceBean("8(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5(4.17%)"));
                            lilvList.add(new ProvinceBean("9(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5 (4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("15年（180期)")) {
                            n_ns = 15;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("16年（192期)")) {
                            n_ns = 16;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("17年（204期)")) {
                            n_ns = 17;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("18年（216期)")) {
                            n_ns = 18;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("19年（228期)")) {
                            n_ns = 19;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("20年（240期)")) {
                            n_ns = 20;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("25年（300期)")) {
                            n_ns = 25;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5(3.68%)"));
                            lilvList.add(new ProvinceBean("8(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5(4.17%)"));
                            lilvList.add(new ProvinceBean("9(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5 (4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        } else if (ns.equals("30年（360期)")) {
                            n_ns = 30;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("7折(3.43%)"));
                            lilvList.add(new ProvinceBean("7.5折(3.68%)"));
                            lilvList.add(new ProvinceBean("8折(3.92%)"));
                            lilvList.add(new ProvinceBean("8.5折(4.17%)"));
                            lilvList.add(new ProvinceBean("9折(4.41%)"));
                            lilvList.add(new ProvinceBean("9.5折(4.66%)"));
                            lilvList.add(new ProvinceBean("基准利率(4.90%)"));
                            lilvList.add(new ProvinceBean("1.05倍(5.15%)"));
                            lilvList.add(new ProvinceBean("1.1倍(5.39%)"));
                            lilvList.add(new ProvinceBean("1.2倍(5.88%)"));
                            lilvList.add(new ProvinceBean("1.3倍(6.37%)"));
                            lilvTv.setText("基准利率(4.90%)");
                        }
                    }
                });
                break;
            // This is the rate picker. It loads whatever lilvList holds at that moment, which is
            // the tier for the current n_ns.
            case R.id.shangye_lilv_linear:
                optionsPickerView.show();
                optionsPickerView.setPicker(lilvList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("贷款利率");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int i, int i1, int i2) {
                        // For example, "9.5 (4.66%)" and "9.5折(4.66%)" both become "9.5(4.66%)",
                        // and "1.05倍(5.15%)" becomes "1.05(5.15%)". Labels starting with "基准利率"
                        // are unchanged.
                        String loan_interest_rate = lilvList.get(i).getPickerViewText().replaceAll("[折倍 ]", "");
                        // The label is compared with 折, 倍 and spaces dropped.
                        // The three branches match the three rate tiers by term: 1 year, 2 to 5
                        // years, and 6 years or more. Within a tier, bs changes only on an exact
                        // string match; any other label leaves bs at its prior value.
                        if (n_ns == 1) {
                            // For 1 year the base rate is 4.35%. A picked factor such as 0.9 gives
                            // 0.0435 × 0.9 = 0.03915, which the label shows rounded as 3.91%.
                            if (loan_interest_rate.equals("7(3.04%)")) {
                                bs = 0.70;
                            } else if (loan_interest_rate.equals("7.5(3.26%)")) {
                                bs = 0.75;
                            } else if (loan_interest_rate.equals("8(3.48%)")) {
                                bs = 0.80;
                            } else if (loan_interest_rate.equals("8.5(3.70%)")) {
                                bs = 0.85;
                            } else if (loan_interest_rate.equals("9(3.91%)")) {
                                bs = 0.90;
                            } else if (loan_interest_rate.equals("9.5(4.13%)")) {
                                bs = 0.95;
                            } else if (loan_interest_rate.equals("基准利率(4.35%)")) {
                                bs = 1.0;
                            } else if (loan_interest_rate.equals("1.05(4.57%)")) {
                                bs = 1.05;
                            } else if (loan_interest_rate.equals("1.1(4.79%)")) {
                                bs = 1.10;
                            } else if (loan_interest_rate.equals("1.2(5.22%)")) {
                                bs = 1.20;
                            } else if (loan_interest_rate.equals("1.3(5.65%)")) {
                                bs = 1.30;
                            }
                        } else if (1 < n_ns && n_ns < 6) {
                            // This branch covers terms of 2 to 5 years, all of which getRate
                            // prices at the same 4.75% base.
                            if (loan_interest_rate.equals("7(3.32%)")) {
                                bs = 0.7;
                            } else if (loan_interest_rate.equals("7.5(3.56%)")) {
                                bs = 0.75;
                            } else if (loan_interest_rate.equals("8(3.80%)")) {
                                bs = 0.8;
                            } else if (loan_interest_rate.equals("8.5(4.04%)")) {
                                bs = 0.85;
                            } else if (loan_interest_rate.equals("9(4.28%)")) {
                                bs = 0.9;
                            } else if (loan_interest_rate.equals("9.5(4.51%)")) {
                                bs = 0.95;
                            } else if (loan_interest_rate.equals("基准利率(4.75%)")) {
                                bs = 1.0;
                            } else if (loan_interest_rate.equals("1.05(4.99%)")) {
                                bs = 1.05;
                            } else if (loan_interest_rate.equals("1.1(5.23%)")) {
                                bs = 1.1;
                            } else if (loan_interest_rate.equals("1.2(5.70%)")) {
                                bs = 1.2;
                            } else if (loan_interest_rate.equals("1.3(6.18%)")) {
                                bs = 1.3;
                            }
                        } else {
                            // The multiplier set here feeds getRate; the percent inside the label
                            // is only displayed. For example, "8.5(4.17%)" gives bs 0.85, and
                            // getRate returns 0.049 × 0.85 = 0.04165, slightly different from the
                            // label's rounded 4.17.
                            if (loan_interest_rate.equals("7(3.43%)")) {
                                bs = 0.7;
                            } else if (loan_interest_rate.equals("7.5(3.68%)")) {
                                bs = 0.75;
                            } else if (loan_interest_rate.equals("8(3.92%)")) {
                                bs = 0.8;
                            } else if (loan_interest_rate.equals("8.5(4.17%)")) {
                                bs = 0.85;
                            } else if (loan_interest_rate.equals("9(4.41%)")) {
                                bs = 0.9;
                            } else if (loan_interest_rate.equals("9.5(4.66%)")) {
                                bs = 0.95;
                            } else if (loan_interest_rate.equals("基准利率(4.90%)")) {
                                bs = 1.0;
                            } else if (loan_interest_rate.equals("1.05(5.15%)")) {
                                bs = 1.05;
                            } else if (loan_interest_rate.equals("1.1(5.39%)")) {
                                bs = 1.10;
                            } else if (loan_interest_rate.equals("1.2(5.88%)")) {
                                bs = 1.20;
                            } else if (loan_interest_rate.equals("1.3(6.37%)")) {
                                bs = 1.30;
                            }
                        }
                        // The text view shows the picked label as listed.
                        lilvTv.setText(lilvList.get(i).getPickerViewText());
                    }
                });
                break;
            case R.id.shangye_start_tv:
                // Validation only checks that each text view or field is non-empty (a lone point
                // counts as empty), in the order the messages appear. The first missing item
                // produces its toast, and nothing else runs.
                if (huankuanTv.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(getActivity(), "请选择还款方式");
                } else if (jisuanTv.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(getActivity(), "请选择计算方式");
                } else if (js.equals("aj")) {
                    if (priceEt.getText().toString().replace(".", "").length() < 1) {
                        ToastCommonUtils.showCommonToast(getActivity(), "请输入房屋总价");
                    } else if (chenghsuTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(getActivity(), "请选择按揭成数");
                    } else if (yearTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(getActivity(), "请选择按揭年数");
                    } else if (lilvTv.getText().length() < 1) {
                        ToastCommonUtils.showCommonToast(getActivity(), "请选择贷款利率");
                    } else {
                        // This branch is reached only when every check above has passed.
                        price = priceEt.getText().toString();
                        // Logs the raw text at error level with a fixed tag on each calculation.
                        Log.e("0000000000000", price + ">>");
                        // The field takes digits and one point, and a lone point was turned away
                        // above with the empty field, so the text parses here.
                        double n_price = Double.parseDouble(price);
                        // Entered amounts are scaled by 10000, so 150 becomes 1,500,000.
                        double daikuan_total = n_price * 10000;
                        if (js.equals("aj")) {
                            // Applies the ratio: 150 × 10000 × 0.7 = 1,050,000 borrowed.
                            daikuan_total = n_price * 10000 * n_cs;
                        }
                        // Months come from whole years: 25 years gives 300, which matches the
                        // label "25年（300期)".
                        int month = n_ns * 12;
                        // The monthly rate is the annual rate from getRate divided by 12. With 20
                        // years and bs 1.0, that is 0.049 / 12 ≈ 0.0040833. The type "sy" takes
                        // the non-"gjj" branch in getRate.
                        double lilv_month = (getRate("sy", n_ns, bs) / 12);
                        double all_total = 0;
                        double month_money = 0;
                        // A worked case with 700,000 borrowed, r ≈ 0.0040833 and 240 months: (1 +
                        // r)^240 ≈ 2.6592, so the payment is 700,000 × 0.0040833 × 2.6592 / 1.6592
                        // ≈ 4,581.11 each month.
                        if (hk.equals("bx")) {//本息相同
                            //【贷款本金×月利率×（1+月利率）^还款月数】÷【（1+月利率）^还款月数-1】
                            month_money = (daikuan_total * lilv_month * Math.pow((1 + lilv_month), month)) /
                                    (Math.pow((1 + lilv_month), month) - 1);
                            // The total repaid is the fixed payment times the number of months:
                            // 4,581.11 × 240 ≈ 1,099,466 for the case above.
                            all_total = 12 * month_money * n_ns;
                        } else {//本金相同
                            // With equal principal, each month repays principal / months plus
                            // interest on the balance still owed before that month. With 700,000
                            // over 240 months, the principal part is 2,916.67.
                            double benjin_money = daikuan_total / month;
                            double huankuan = 0;
                            for (int i = 0; i < month; i++) {
                                // At month index i the balance is P − (P / months) × i. Month 0
                                // pays 2,916.67 + 700,000 × 0.0040833 ≈ 5,775.00, and each later
                                // month pays about 11.91 less.
                                huankuan = benjin_money + (daikuan_total - benjin_money * i) * lilv_month;
                                all_total += huankuan;
                                // The first month is the largest payment in this scheme, and it is
                                // the one reported as the monthly amount.
                                if (i == 0) {
                                    month_money = huankuan;
                                }
                            }
                        }
                        // Interest is whatever exceeds the principal: about 399,466 in the
                        // equal-payment case above and about 344,429 with equal principal.
                        double accrual = all_total - daikuan_total;
                        // "#.##" keeps at most two decimals, drops trailing zeros and adds no
                        // grouping separators, so 4581.10 prints as "4581.1". Rounding uses
                        // DecimalFormat's default, half-even.
                        df = new DecimalFormat("#.##");
                        // Results travel as preformatted strings under the keys "1" to "4": total
                        // repaid, month count, interest, and the monthly (or first-month) payment,
                        // each with a unit suffix appended. The receiving activity has to read
                        // these same keys.
                        Intent intent = new Intent(getActivity(), HouseToolResultActivity.class);
                        intent.putExtra("1", df.format(all_total) + " 元");
                        intent.putExtra("2", month + " 月");
                        intent.putExtra("3", df.format(accrual) + " 元");
                        intent.putExtra("4", df.format(month_money) + " 元");
                        getActivity().startActivity(intent);
                    }
                } else if (daikuanEt.getText().toString().replace(".", "").length() < 1) {
                    ToastCommonUtils.showCommonToast(getActivity(), "请输入贷款总额");
                } else if (chenghsuTv.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(getActivity(), "请选择按揭成数");
                } else if (yearTv.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(getActivity(), "请选择按揭年数");
                } else if (lilvTv.getText().length() < 1) {
                    ToastCommonUtils.showCommonToast(getActivity(), "请选择贷款利率");
                } else {
                    // In this mode, price holds the loan amount text.
                    price = daikuanEt.getText().toString();
                    Log.e("0000000000000", price + ">>");
                    // Same parsing rule as the price path: a lone point was turned away above.
                    double n_price = Double.parseDouble(price);
                    // The entered value is the loan itself, so only the 10000 scaling applies and
                    // n_cs is not used: 80 becomes 800,000.
                    double daikuan_total = n_price * 10000;
                    int month = n_ns * 12;
                    double lilv_month = (getRate("sy", n_ns, bs) / 12);
                    double all_total = 0;
                    double month_money = 0;
                    // These are the same two repayment schemes as on the ratio path. A change to
                    // either formula has to be made in both places to keep the two modes
                    // consistent.
                    if (hk.equals("bx")) {//本息相同
                        //【贷款本金×月利率×（1+月利率）^还款月数】÷【（1+月利率）^还款月数-1】
                        month_money = (daikuan_total * lilv_month * Math.pow((1 + lilv_month), month)) /
                                (Math.pow((1 + lilv_month), month) - 1);
                        all_total = 12 * month_money * n_ns;
                    } else {//本金相同
                        double benjin_money = daikuan_total / month;
                        double huankuan = 0;
                        for (int i = 0; i < month; i++) {
                            huankuan = benjin_money + (daikuan_total - benjin_money * i) * lilv_month;
                            all_total += huankuan;
                            if (i == 0) {
                                month_money = huankuan;
                            }
                        }
                    }
                    // The same interest and formatting steps as above run here, and the results go
                    // out under the same four keys.
                    double accrual = all_total - daikuan_total;
                    df = new DecimalFormat("#.##");
                    Intent intent = new Intent(getActivity(), HouseToolResultActivity.class);
                    intent.putExtra("1", df.format(all_total) + " 元");
                    intent.putExtra("2", month + " 月");
                    intent.putExtra("3", df.format(accrual) + " 元");
                    intent.putExtra("4", df.format(month_money) + " 元");
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取利率
     */
    public double getRate(String type, int ns, double bs) {
        // Returns an annual rate as a fraction. A type of "gjj" uses a fixed table that ignores
        // bs. Any other type, including the "sy" passed from this class, uses a term-based base
        // rate scaled by bs.
        double rate = 0;
        // 275 / 10000 gives 0.0275 for terms up to 5 years, and 0.0325 for longer terms.
        if (type.equals("gjj")) {//公积金利率
            if (ns <= 5) {
                rate = (double) 275 / 10000;
            } else {
                rate = (double) 325 / 10000;
            }
        } else {
            // The tiers are 0.0435 for 1 year, 0.0475 for 2 to 5 years and 0.049 otherwise. For 3
            // years at bs 1.2, the result is 0.0475 × 1.2 = 0.057, which the picker lists as
            // 5.70%. A term below 1 would also land in the last branch, though the term picker
            // only yields 1 and above.
            if (ns == 1) {
                rate = 0.0435 * bs;
            } else if (ns > 1 && ns <= 3) {
                rate = 0.0475 * bs;
            } else if (ns > 3 && ns <= 5) {
                rate = 0.0475 * bs;
            } else {
                rate = 0.049 * bs;
            }
        }
        // The caller divides this annual fraction by 12 to get the monthly rate.
        return rate;
    }
}
