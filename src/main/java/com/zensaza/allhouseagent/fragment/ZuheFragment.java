/*
 * Computes a combined commercial and housing-fund mortgage from two amounts entered in units of
 * 10,000 yuan, then opens HouseToolResultActivity with the summed totals. getBundles creates one
 * shared OptionsPickerView and fills four label lists with defaults: equal installments, 20 years
 * and base rates. initView binds the views and routes four rows and the start view to onClick.
 * Each row click reconfigures the shared picker, and its listener maps the picked label back to
 * repayMode, loanYears, rateFactor or fundRateFactor by string comparison; a year pick also
 * rebuilds both rate lists. The start click reads those fields, gets each annual rate from getRate
 * or getRate1, runs the same repayment formula for both loans over loanYears × 12 months, and
 * sends the summed total, interest and first payment as text.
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
 * Implements View.OnClickListener itself, so one onClick serves all five clickable views and tells
 * them apart by view id. All state lives in instance fields shared by the picker listeners and the
 * start calculation.
 */
public class ZuheFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Rows that open the shared picker for repayment mode, loan years, commercial rate and fund
     * rate.
     */
    LinearLayout huankuanLinear,yearLinear,lilvLinear,gongjijinLilvLinear;
    /**
     * Commercial and fund amount inputs, read as text only when the start view is clicked and
     * parsed as multiples of 10,000 yuan.
     */
    EditText shangyeEt,gongjijinEt;
    /**
     * The picker lists hold only display labels. Every listener maps the chosen label back to a
     * value by string comparison, so any change to a label's text must also be made in the
     * matching equals() branch. The commercial rate labels are compared with 折, 倍 and spaces
     * dropped.
     */
    ArrayList<ProvinceBean> huankuanList = new ArrayList<>();
    /**
     * One picker instance serves all four rows. Each row click sets new items, a title and a
     * select listener on it, so a selection is handled by the listener from the most recent row
     * click, and its index points into that row's list.
     */
    OptionsPickerView optionsPickerView;
    View vMasker;
    /**
     * Text views that echo the chosen label of each row; they are display only, because the
     * calculation reads repayMode, loanYears, rateFactor and fundRateFactor rather than their
     * text.
     */
    TextView huankuanTv;
    TextView gongjijinLilvTv;
    TextView yearTv;
    TextView lilvTv;
    /**
     * Acts as the start button: its click runs the calculation.
     */
    TextView startTv;
    /**
     * Year labels; the years listener matches each one exactly, so the number before 年 must stay
     * in step with the loanYears that its branch assigns.
     */
    ArrayList<ProvinceBean> nianshuList = new ArrayList<>();
    /**
     * Commercial rate labels for the current year range; the years listener clears and refills
     * this same list object, which is the one the rate row hands to the picker.
     */
    ArrayList<ProvinceBean> lilvList = new ArrayList<>();
    /**
     * Fund rate labels; in the 1 to 5 year range the multiplier labels carry no 倍, and the fund
     * listener compares them without stripping.
     */
    ArrayList<ProvinceBean> gongjijinList = new ArrayList<>();
    /**
     * Holds "bx" for equal installments or "bj" for equal principal after a pick; the start case
     * treats any value other than "bx" as equal principal.
     */
    String repayMode ="";
    /**
     * Raw text of the commercial amount, captured on each start click before parsing.
     */
    String price ="";
    private String code;
    private double commercialRatio;
    /**
     * Takes 0.7 to 1.3 in the steps the commercial picker offers; it multiplies the base
     * commercial rate inside getRate.
     */
    private double rateFactor;//商业贷款利率折合系数
    /**
     * Loan term in years, one of 1 to 20, 25 or 30 as set by the years listener; it fixes the
     * month count and picks which rate table, label set and listener branch apply.
     */
    private int loanYears;
    /**
     * Rebuilt on each start click with pattern #.##, which gives at most two decimals and no
     * trailing zeros.
     */
    private DecimalFormat decimalFormat;
    /**
     * Fund rate multiplier, 1, 1.1 or 1.2; getRate1 multiplies the fund base rate by it.
     */
    private double fundRateFactor;
    /**
     * Raw text of the fund amount, captured on each start click.
     */
    private String gjjprice;

    /**
     * Creates the shared picker and fills the lists. onClick calls methods on optionsPickerView,
     * so this must have run before any row is tapped, or those calls meet a null field.
     */
    @Override
    protected void getBundles() {
        optionsPickerView = new OptionsPickerView(getActivity());
        // init appends to huankuanList and nianshuList without clearing them, so a second call
        // would list every mode and year twice.
        init();
    }

    /**
     * Left empty: all picker data and defaults come from init.
     */
    @Override
    protected void initData() {

    }

    /**
     * Fills the four label lists and sets the values the start calculation uses when the user
     * never opens a picker: equal installments, 20 years and factor 1 for both rates.
     */
    private void init() {
            // Index 0 maps to "bx" and any other index to "bj" in the mode listener, so the order
            // of these two entries matters.
            huankuanList.add(new ProvinceBean("等额本息"));
            huankuanList.add(new ProvinceBean("等额本金"));
            // Terms run yearly from 1 to 20, then 25 and 30. The years listener has one equals
            // branch per label; a label with no branch would still update yearTv but leave
            // loanYears and the rate lists unchanged.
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
            // The starting commercial labels are the 6-year-and-over table, matching the default
            // loanYears of 20, so a rate pick made before any year pick is matched by the rate
            // listener's last branch.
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
            // Likewise the starting fund labels are the over-5-year set with 倍, which the fund
            // listener compares in its branch for 6 years or more.
            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
            code = "aj";
            // Matches the first mode entry, so an untouched mode row computes equal installments.
            repayMode = "bx";
            // 20 years gives 240 months in the calculation.
            loanYears = 20;
            commercialRatio = 0.7;
            // Both factors start at 1, so with the default term the rates used are the bases 4.90%
            // and 3.25%.
            rateFactor = 1;
            fundRateFactor = 1;
    }

    /**
     * Inflates the layout without attaching it to the container, since the caller attaches the
     * returned view, then binds the widgets and routes the clicks of four rows and the start view
     * to onClick.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view  = inflater.inflate(R.layout.fragment_zuhe,container,false);
        huankuanLinear = (LinearLayout) view.findViewById(R.id.zuhe_huankuan_style_linear);
        yearLinear = (LinearLayout) view.findViewById(R.id.zuhe_nianshu_linear);
        lilvLinear = (LinearLayout) view.findViewById(R.id.zuhe_lilv_linear);
        gongjijinEt = (EditText) view.findViewById(R.id.zuhe_gongjijin_et);
        shangyeEt = (EditText) view.findViewById(R.id.zuhe_shangye_et);
        huankuanTv = (TextView) view.findViewById(R.id.zuhe_huankuan_style_tv);
        yearTv = (TextView) view.findViewById(R.id.zuhe_nianshu_tv);
        lilvTv = (TextView) view.findViewById(R.id.zuhe_lilv_tv);
        startTv = (TextView) view.findViewById(R.id.zuhe_start_tv);
        gongjijinLilvTv = (TextView) view.findViewById(R.id.zuhe_gongjijin_lilv_tv);
        gongjijinLilvLinear = (LinearLayout) view.findViewById(R.id.zuhe_gongjijin_lilv_linear);
        gongjijinLilvLinear.setOnClickListener(this);
        vMasker = view.findViewById(R.id.vMasker);
        huankuanLinear.setOnClickListener(this);
        yearLinear.setOnClickListener(this);
        lilvLinear.setOnClickListener(this);
        startTv.setOnClickListener(this);
        return view;
    }

    /**
     * The four row cases only reconfigure the shared picker and install a listener; the values
     * they map are stored in fields and read later by the start case. Picks can come in any order,
     * except that a year pick overwrites both rate lists, both rate texts and both factors, so
     * rates must be chosen after the term.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Repayment mode row.
            case R.id.zuhe_huankuan_style_linear:
                optionsPickerView.show();
                optionsPickerView.setPicker(huankuanList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("还款方式");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the row in huankuanList; the other two indexes are unused
                        // because only one list is given to the picker.
                        repayMode = huankuanList.get(options1).getPickerViewText();
                        // The label is compared and then replaced by its code in the same field.
                        if (repayMode.equals("等额本息")){
                            repayMode = "bx";
                        }else {
                            repayMode = "bj";
                        }
                        // Shows the label, not the code.
                        huankuanTv.setText(huankuanList.get(options1).getPickerViewText());
                    }
                });
                break;
            // Years row. Its listener is the only place loanYears changes, and each branch also
            // rebuilds both rate lists for the new term.
            case R.id.zuhe_nianshu_linear:
                optionsPickerView.show();
                optionsPickerView.setPicker(nianshuList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("按揭年数");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        yearTv.setText(nianshuList.get(options1).getPickerViewText());
                        // Both rate texts go back to their base labels below, so both factors do too.
                        rateFactor = 1;
                        fundRateFactor = 1;
                        // ns is matched exactly against each year label, so the full-width and
                        // half-width brackets in the labels matter.
                        String ns = nianshuList.get(options1).getPickerViewText();
                        // A 1-year term has its own commercial base of 4.35% and a fund base of
                        // 2.75%.
                        if (ns.equals("1年（12期)")) {
                            loanYears = 1;
                            // The list is cleared and refilled in place because it is the same
                            // object the rate row passes to setPicker; without clear the new
                            // labels would be added after the old ones.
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

                            // The 1 to 5 year fund labels omit 倍, which is why the fund listener
                            // compares them as "1.1(3.03%)" and "1.2(3.30%)".
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(2.75%)"));
                            gongjijinList.add(new ProvinceBean("1.1(3.03%)"));
                            gongjijinList.add(new ProvinceBean("1.2(3.30%)"));
                            gongjijinLilvTv.setText("基准利率(2.75%)");

                        } else if (ns.equals("2年（24期)")) {
                            loanYears = 2;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(2.75%)"));
                            gongjijinList.add(new ProvinceBean("1.1(3.03%)"));
                            gongjijinList.add(new ProvinceBean("1.2(3.30%)"));
                            gongjijinLilvTv.setText("基准利率(2.75%)");
                        } else if (ns.equals("3年（36期)")) {
                            loanYears = 3;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(2.75%)"));
                            gongjijinList.add(new ProvinceBean("1.1(3.03%)"));
                            gongjijinList.add(new ProvinceBean("1.2(3.30%)"));
                            gongjijinLilvTv.setText("基准利率(2.75%)");
                        } else if (ns.equals("4年（48期)")) {
                            loanYears = 4;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(2.75%)"));
                            gongjijinList.add(new ProvinceBean("1.1(3.03%)"));
                            gongjijinList.add(new ProvinceBean("1.2(3.30%)"));
                            gongjijinLilvTv.setText("基准利率(2.75%)");
                        } else if (ns.equals("5年（60期)")) {
                            loanYears = 5;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(2.75%)"));
                            gongjijinList.add(new ProvinceBean("1.1(3.03%)"));
                            gongjijinList.add(new ProvinceBean("1.2(3.30%)"));
                            gongjijinLilvTv.setText("基准利率(2.75%)");
                        } else if (ns.equals("6年（72期)")) {
                            loanYears = 6;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("7年（84期)")) {
                            loanYears = 7;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("8年（96期)")) {
                            loanYears = 8;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("9年（108期)")) {
                            loanYears = 9;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("10年（120期)")) {
                            loanYears = 10;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("11年（132期)")) {
                            loanYears = 11;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("12年（144期)")) {
                            loanYears = 12;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("13年（156期)")) {
                            loanYears = 13;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("14年（168期)")) {
                            loanYears = 14;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("15年（180期)")) {
                            loanYears = 15;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("16年（192期)")) {
                            loanYears = 16;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("17年（204期)")) {
                            loanYears = 17;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("18年（216期)")) {
                            loanYears = 18;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("19年（228期)")) {
                            loanYears = 19;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("20年（240期)")) {
                            loanYears = 20;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("25年（300期)")) {
                            loanYears = 25;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        } else if (ns.equals("30年（360期)")) {
                            loanYears = 30;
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
                            gongjijinList.clear();
                            gongjijinList.add(new ProvinceBean("基准利率(3.25%)"));
                            gongjijinList.add(new ProvinceBean("1.1倍(3.58%)"));
                            gongjijinList.add(new ProvinceBean("1.2倍(3.90%)"));
                            gongjijinLilvTv.setText("基准利率(3.25%)");
                        }
                    }
                });
                break;
            // Commercial rate row; its listener turns the label into rateFactor, choosing the
            // label set by loanYears.
            case R.id.zuhe_lilv_linear:
                optionsPickerView.show();
                // setPicker gets the list object itself, so refills made by the years listener
                // show up the next time this row opens.
                optionsPickerView.setPicker(lilvList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("贷款利率");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Dropping 折, 倍 and spaces turns "8.5折(4.17%)" into "8.5(4.17%)" and
                        // "1.05倍(5.15%)" into "1.05(5.15%)"; "基准利率(4.90%)" contains none of them
                        // and stays as is.
                        String loan_interest_rate = lilvList.get(options1).getPickerViewText().replaceAll("[折倍 ]", "");

                         // Each branch compares against the labels the years listener builds for
                         // that range. If the text matches none, rateFactor keeps its earlier
                         // value while lilvTv still shows the new label.
                         if (loanYears == 1) {
                            if (loan_interest_rate.equals("7(3.04%)")) {
                                // 7折 means 70% of the base: getRate computes 0.0435 × 0.7 =
                                // 0.03045, while the label shows 3.04%; the percent in a label is
                                // only shown, never parsed.
                                rateFactor = 0.7;
                            } else if (loan_interest_rate.equals("7.5(3.26%)")) {
                                rateFactor = 0.75;
                            } else if (loan_interest_rate.equals("8(3.48%)")) {
                                rateFactor = 0.8;
                            } else if (loan_interest_rate.equals("8.5(3.70%)")) {
                                rateFactor = 0.85;
                            } else if (loan_interest_rate.equals("9(3.91%)")) {
                                rateFactor = 0.9;
                            } else if (loan_interest_rate.equals("9.5(4.13%)")) {
                                rateFactor = 0.95;
                            } else if (loan_interest_rate.equals("基准利率(4.35%)")) {
                                rateFactor = 1.0;
                            } else if (loan_interest_rate.equals("1.05(4.57%)")) {
                                rateFactor = 1.05;
                            } else if (loan_interest_rate.equals("1.1(4.79%)")) {
                                rateFactor = 1.1;
                            } else if (loan_interest_rate.equals("1.2(5.22%)")) {
                                rateFactor = 1.2;
                            } else if (loan_interest_rate.equals("1.3(5.65%)")) {
                                rateFactor = 1.3;
                            }
                        } else if (1 < loanYears && loanYears < 6) {
                            if (loan_interest_rate.equals("7(3.32%)")) {
                                rateFactor = 0.7;
                            } else if (loan_interest_rate.equals("7.5(3.56%)")) {
                                rateFactor = 0.75;
                            } else if (loan_interest_rate.equals("8(3.80%)")) {
                                rateFactor = 0.8;
                            } else if (loan_interest_rate.equals("8.5(4.04%)")) {
                                rateFactor = 0.85;
                            } else if (loan_interest_rate.equals("9(4.28%)")) {
                                rateFactor = 0.9;
                            } else if (loan_interest_rate.equals("9.5(4.51%)")) {
                                rateFactor = 0.95;
                            } else if (loan_interest_rate.equals("基准利率(4.75%)")) {
                                rateFactor = 1.0;
                            } else if (loan_interest_rate.equals("1.05(4.99%)")) {
                                rateFactor = 1.05;
                            } else if (loan_interest_rate.equals("1.1(5.23%)")) {
                                rateFactor = 1.1;
                            } else if (loan_interest_rate.equals("1.2(5.70%)")) {
                                rateFactor = 1.2;
                            } else if (loan_interest_rate.equals("1.3(6.18%)")) {
                                rateFactor = 1.3;
                            }
                        } else {
                            if (loan_interest_rate.equals("7(3.43%)")) {
                                rateFactor = 0.7;
                            } else if (loan_interest_rate.equals("7.5(3.68%)")) {
                                rateFactor = 0.75;
                            } else if (loan_interest_rate.equals("8(3.92%)")) {
                                rateFactor = 0.8;
                            } else if (loan_interest_rate.equals("8.5(4.17%)")) {
                                rateFactor = 0.85;
                            } else if (loan_interest_rate.equals("9(4.41%)")) {
                                rateFactor = 0.9;
                            } else if (loan_interest_rate.equals("9.5(4.66%)")) {
                                rateFactor = 0.95;
                            } else if (loan_interest_rate.equals("基准利率(4.90%)")) {
                                rateFactor = 1.0;
                            } else if (loan_interest_rate.equals("1.05(5.15%)")) {
                                rateFactor = 1.05;
                            } else if (loan_interest_rate.equals("1.1(5.39%)")) {
                                // Example: 20 years and "1.1倍(5.39%)" give rateFactor 1.1, and
                                // getRate returns 0.049 × 1.1 = 0.0539.
                                rateFactor = 1.1;
                            } else if (loan_interest_rate.equals("1.2(5.88%)")) {
                                rateFactor = 1.2;
                            } else if (loan_interest_rate.equals("1.3(6.37%)")) {
                                rateFactor = 1.3;
                            }
                        }
                        // Shows the unstripped label.
                        lilvTv.setText(lilvList.get(options1).getPickerViewText());

                    }
                });
                break;
            // Fund rate row.
            case R.id.zuhe_gongjijin_lilv_linear:
                optionsPickerView.show();
                optionsPickerView.setPicker(gongjijinList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("公积金利率");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // No stripping here: 1 to 5 year labels are written without 倍 and later
                        // ones with it, and each branch compares the text exactly as the years
                        // listener built it.
                        String loan_interest_rate = gongjijinList.get(options1).getPickerViewText();
                        // loanYears < 6 is the same split as getRate1's ns <= 5.
                        if (loanYears < 6) {
                            if (loan_interest_rate.equals("基准利率(2.75%)")) {
                                fundRateFactor = 1;
                            } else if (loan_interest_rate.equals("1.1(3.03%)")) {
                                // Example: 3 years at 1.1 makes getRate1 return 0.0275 × 1.1 =
                                // 0.03025.
                                fundRateFactor = 1.1;
                            } else if (loan_interest_rate.equals("1.2(3.30%)")) {
                                fundRateFactor = 1.2;
                            }
                        } else {
                            if (loan_interest_rate.equals("基准利率(3.25%)")) {
                                fundRateFactor = 1;
                            } else if (loan_interest_rate.equals("1.1倍(3.58%)")) {
                                fundRateFactor = 1.1;
                            } else if (loan_interest_rate.equals("1.2倍(3.90%)")) {
                                fundRateFactor = 1.2;
                            }
                        }
                        gongjijinLilvTv.setText(loan_interest_rate);
                    }
                });
                break;
            // Start view: checks both amounts, computes the commercial loan and then the fund loan
            // with the same mode and term, and opens the result screen with summed figures.
            case R.id.zuhe_start_tv:
                // Removing points before the length test rejects an empty field and one made only
                // of points, such as "."; a failed check shows a toast and returns before anything
                // is computed.
                if (shangyeEt.getText().toString().replace(".", "").length() < 1){
                    ToastCommonUtils.showCommonToast(getActivity(),"请输入商业贷款金额");
                    return;
                }
                // Same test for the fund amount; both are required, though "0" passes and gives
                // zero payments for that loan.
                if (gongjijinEt.getText().toString().replace(".", "").length() < 1){
                    ToastCommonUtils.showCommonToast(getActivity(),"请输入公积金贷款金额");
                    return;
                }
                // Both strings are read only now, so the amount fields need no change listeners.
                price = shangyeEt.getText().toString();
                gjjprice = gongjijinEt.getText().toString();
                double benjin_money;//每月应还本金 元
                double lilv ;//贷款年利率
                double lilv_month;//贷款月利率
                double daikuan_total;//贷款总额 元
                double accrual;//利息 元
                double all_total;//贷款+利息 元
                double month_money;//每期还款额
                int month;
                // The amount field is read in units of 10,000 yuan, so an input of "100" becomes
                // 1,000,000 yuan. The fields take digits and one point, and an empty field or a
                // lone point is rejected above, so Double.parseDouble reads what is left.
                daikuan_total = Double.parseDouble( price) * 10000;//商业贷款金额
                // 20 years gives 240 months; this one month count is reused for the fund loan.
                month = loanYears * 12;
                // Any type other than "gjj" takes getRate's commercial branch, which multiplies
                // the base for the term by rateFactor.
                lilv = getRate("sy", loanYears, rateFactor);//商业贷款年利率
                // Example: 0.049 / 12 ≈ 0.0040833 per month.
                lilv_month = lilv / 12;
                // Both start at zero because the equal-principal loop adds into all_total and sets
                // month_money only on its first pass.
                month_money = 0;
                all_total = 0;

                // Annuity payment P·r·(1+r)^n / ((1+r)^n − 1); r is always above zero here because
                // every base rate and factor is. Example: 1,000,000 yuan, r = 0.0040833, n = 240:
                // (1+r)^240 ≈ 2.6592, so the payment is about 6,544.44 yuan.
                if (repayMode.equals("bx")) {//等额本息
                    month_money = daikuan_total * lilv_month * Math.pow(1 + lilv_month, month) / (Math.pow(1 + lilv_month, month) - 1);
                    // 12 × loanYears equals month, so the example total is 6,544.44 × 240 ≈
                    // 1,570,665.6 yuan, of which about 570,665.6 is interest.
                    all_total = month_money * 12 * loanYears;//本息 元
                    accrual = all_total - daikuan_total;//利息 元

                    Log.e("MMMMMMMMMMMMMMMMMMM", all_total + ">>");
                    Log.e("MMMMMMMMMMMMMM", accrual + ">>");

                } else {//等额本金
                    // Each month repays the same principal: 1,000,000 / 240 ≈ 4,166.67 yuan.
                    benjin_money = daikuan_total / month;
                    for (int i = 0; i < month; i++) {
                        // Interest is charged on the balance left after i payments. First month:
                        // 1,000,000 × 0.0040833 + 4,166.67 ≈ 8,250.00 yuan; each later payment is
                        // 4,166.67 × 0.0040833 ≈ 17.01 smaller.
                        double huankuan = (daikuan_total - i * benjin_money) * lilv_month + benjin_money;
                        all_total = all_total + huankuan;
                        // Only the first, largest payment is kept as month_money, so the result
                        // screen shows that amount for this mode.
                        if (i == 0) {
                            month_money = huankuan;
                        }
                    }
                    // The loop's interest sums to P·r·(n+1)/2; for the example 4,083.33 × 120.5 ≈
                    // 492,041.67 yuan.
                    accrual = all_total - daikuan_total;//利息 元
                }

                /**
                 * 计算公积金贷款
                 */
                double gjjbenjin_money;//每月应还本金 元
                double gjjlilv ;//贷款年利率
                double gjjlilv_month;//贷款月利率
                double gjjdaikuan_total;//贷款总额 元
                double gjjaccrual;//利息 元
                double gjjall_total;//贷款+利息 元
                double gjjmonth_money;//每期还款额
                // Also read in units of 10,000 yuan: "50" gives 500,000.
                gjjdaikuan_total = Double.parseDouble( gjjprice) * 10000;//公积金贷款金额
                // The fund rate is 2.75% up to 5 years, 3.25% above, times fundRateFactor.
                gjjlilv = getRate1("gjj", loanYears, fundRateFactor);//公积金贷款利率
                // Example: 0.0325 / 12 ≈ 0.0027083 per month for 6 years or more at factor 1.
                gjjlilv_month = gjjlilv / 12;
                gjjmonth_money = 0;
                gjjall_total = 0;

                // Same annuity formula with the fund rate and the shared month count. Example:
                // 500,000 yuan over 240 months at 0.0027083 gives about 2,835.98 yuan a month and
                // 680,635.2 in all.
                if (repayMode.equals("bx")) {//等额本息
                    gjjmonth_money = gjjdaikuan_total * gjjlilv_month * Math.pow(1 + gjjlilv_month, month) / (Math.pow(1 + gjjlilv_month, month) - 1);
                    gjjall_total = gjjmonth_money * 12 * loanYears;//本息 元
                    gjjaccrual = gjjall_total - gjjdaikuan_total;//利息 元
                } else {//等额本金
                    // Example: 500,000 / 240 ≈ 2,083.33 yuan of principal a month; the first
                    // payment is 500,000 × 0.0027083 + 2,083.33 ≈ 3,437.50.
                    gjjbenjin_money = gjjdaikuan_total / month;
                    for (int i = 0; i < month; i++) {
                        double huankuan = (gjjdaikuan_total - i * gjjbenjin_money) * gjjlilv_month + gjjbenjin_money;
                        gjjall_total = gjjall_total + huankuan;
                        // Keeps the first payment, which is later added to the commercial first
                        // payment.
                        if (i == 0) {
                            gjjmonth_money = huankuan;
                        }
                    }
                    gjjaccrual = gjjall_total - gjjdaikuan_total;//利息 元
                }
                // #.## rounds to at most two decimals with DecimalFormat's default half-even mode
                // and drops trailing zeros, so 9380.40 would show as 9380.4.
                decimalFormat = new DecimalFormat("#.##");
                // The extras are keyed "1" to "4" and carry preformatted text, not numbers.
                Intent intent = new Intent(getActivity(),HouseToolResultActivity.class);
                // Total repaid by both loans; with the equal-installment examples above, about
                // 1,570,665.6 + 680,635.2 ≈ 2,251,300.8 元.
                intent.putExtra("1",decimalFormat.format(all_total + gjjall_total) +" 元");
                // One month count, since both loans share the term.
                intent.putExtra("2",month +" 月");
                // Combined interest: about 570,665.6 + 180,635.2 ≈ 751,300.8 元 in that example.
                intent.putExtra("3",decimalFormat.format(accrual + gjjaccrual)+" 元");
                // Combined monthly payment for equal installments or first-month payment for equal
                // principal, with no unit suffix; 6,544.44 + 2,835.98 = 9,380.42 in the example.
                intent.putExtra("4",decimalFormat.format(month_money + gjjmonth_money));
                getActivity().startActivity(intent);
                break;
        }
    }
    /**
     * 根据贷款类型、贷款年限、利率折合系数，获取贷款利率
     */
    public double getRate(String type, int ns, double rateFactor) {
        double rate;
        // The fund branch leaves rateFactor out; only the commercial branch scales.
        if (type.equals("gjj")) { // 公积金贷款年利率
            if (ns <= 5) {
                rate = 0.0275;
            } else {
                rate = 0.0325;
            }
        } else { // 商业贷款年利率
            // Any type other than "gjj" lands here: 4.35% for 1 year, 4.75% for 2 to 5 years,
            // 4.90% otherwise, each times rateFactor.
            if (ns == 1) {
                rate = 0.0435 * rateFactor;
            } else if (ns > 1 && ns <= 3) {
                rate = 0.0475 * rateFactor;
            } else if (ns > 3 && ns <= 5) {
                rate = 0.0475 * rateFactor;
            } else {
                // The else covers ns of 0 or below as well as 6 and up. Example: ns = 20 and
                // rateFactor 0.85 give 0.049 × 0.85 = 0.04165, shown in the picker as 4.17%.
                rate = 0.0490 * rateFactor;
            }
        }
        return rate;
    }


    /**
     * Same rate table and parameters as getRate, except that the fund rates are also multiplied by
     * rateFactor. It is the version used for the fund loan.
     */
    public double getRate1(String type, int ns, double rateFactor) {
        double rate;
        // The start case calls this with "gjj" and fundRateFactor for the fund loan.
        if (type.equals("gjj")) { // 公积金贷款年利率
            if (ns <= 5) {
                // Example: 3 years at factor 1.2 gives 0.0275 × 1.2 = 0.033, the 3.30% on the
                // picker label.
                rate = 0.0275 * rateFactor;
            } else {
                // Example: 20 years at factor 1.1 gives 0.0325 × 1.1 = 0.03575; the picker label
                // shows 3.58%.
                rate = 0.0325 * rateFactor;
            }
        } else { // 商业贷款年利率
            // Commercial branch identical to getRate's; the start case calls this method only with
            // "gjj", so it is reached only by other callers.
            if (ns == 1) {
                rate = 0.0435 * rateFactor;
            } else if (ns > 1 && ns <= 3) {
                rate = 0.0475 * rateFactor;
            } else if (ns > 3 && ns <= 5) {
                rate = 0.0475 * rateFactor;
            } else {
                rate = 0.0490 * rateFactor;
            }
        }
        return rate;
    }
}
