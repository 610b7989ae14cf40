/*
 * Runs a housing provident fund loan calculator screen. Option lists are filled with defaults, the
 * layout's rows and amount fields are bound, and one shared options picker is reused for every
 * option row. Each picker's selection listener writes both the shown label and a matching state
 * field (hk, js, n_cs, n_ns or bs). Choosing a year count also rebuilds the rate list, so the rate
 * choices and the bs multiplier follow the term. Tapping the start view checks the labels and the
 * amount, derives the loan, computes an equal-installment or equal-principal schedule with the
 * monthly rate from getRate, and passes four formatted results to HouseToolResultActivity.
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
 * The fragment is its own click listener, and onClick tells the sources apart by view id. The only
 * registered sources are the five option rows and the start view bound in initView.
 */
public class GongjijinFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout huankuanLinear;
    LinearLayout jisuanLinear;
    LinearLayout chengshuLinear;
    LinearLayout yearLinear;
    LinearLayout lilvLinear;
    TextView startTv;
    EditText priceEt;
    LinearLayout priceLinear;
    EditText daikuanEt;
    LinearLayout daikuanLinear;
    LinearLayout chengshuLineLinear;
    TextView huankuanTv;
    TextView jisuanTv;
    TextView chenghsuTv;
    TextView yearTv;
    TextView lilvTv;
    /**
     * A single picker instance serves all five option rows. Each row's click gives it that row's
     * list, title and a new selection listener, so its state is whatever the most recently opened
     * row set.
     */
    OptionsPickerView optionsPickerView;

    /**
     * Option lists behind the five pickers. Each callback looks the chosen label up again by the
     * returned index and compares it with fixed string literals in onClick, so a label here and
     * the literal that tests it must stay character for character identical.
     */
    ArrayList<ProvinceBean> huankuanList = new ArrayList<>();
    ArrayList<ProvinceBean> jisuanList = new ArrayList<>();
    ArrayList<ProvinceBean> chengshuList = new ArrayList<>();
    ArrayList<ProvinceBean> nianshuList = new ArrayList<>();
    ArrayList<ProvinceBean> lilvList = new ArrayList<>();

    /**
     * Holds "aj" after the by-ratio option is picked and "ze" after the by-loan-amount option. It
     * decides which amount field is validated and read, and whether n_cs scales the amount.
     */
    private String js; // 判断是按揭成数还是贷款总额计算
    /**
     * Set to "bx" when 等额本息 is picked and to "bj" otherwise. Any value other than "bx" sends the
     * calculation into the equal-principal loop.
     */
    String hk = ""; // 判断是等额本息还是等额本金
    /**
     * Whole years taken from the year label: 1 to 20, 25 or 30. Months are n_ns × 12, and n_ns < 6
     * selects the lower rate labels and the lower rate in getRate.
     */
    private int n_ns; // 公积金贷款的年份
    /**
     * Share of the house price that is borrowed, 0.1 to 0.9 in steps of 0.1. It is applied only
     * when js is "aj".
     */
    private double n_cs; // 公积金贷款的成数
    /**
     * Rate multiplier of 1.0, 1.1 or 1.2 passed to getRate. The year callback resets it to 1
     * because it also resets the shown rate to the base entry.
     */
    private double bs; // 贷款利率的倍数
    private DecimalFormat df; // 将结果保存为两位小数
    /**
     * Raw text of the amount field that the current mode uses. It is overwritten on each
     * successful calculation.
     */
    String price = "";

    /**
     * Creates the picker from the host activity and then fills the option lists. init appends
     * rather than replaces, so each option appears once only if this runs once per fragment
     * instance.
     */
    @Override
    protected void getBundles() {
        optionsPickerView = new OptionsPickerView(getActivity());
        init();
    }

    @Override
    protected void initData() {

    }

    /**
     * Fills the option lists and sets the default state: ratio mode, equal installments, 20 years,
     * 70% and a 1.0 multiplier. The starting rate labels are the 3.25% set, which agrees with the
     * default 20-year term because the rate callback chooses its label set from n_ns.
     */
    private void init() {
        // 公积金计算的默认参数设置
        huankuanList.add(new ProvinceBean("等额本息"));
        huankuanList.add(new ProvinceBean("等额本金"));

        jisuanList.add(new ProvinceBean("根据按揭成数"));
        jisuanList.add(new ProvinceBean("根据贷款额"));

        // i runs from 1 to 9, giving labels 1成 to 9成. The ratio callback maps each label back to i
        // / 10, so "7成" becomes 0.7.
        for (int i = 1; i < 10; i++) {
            chengshuList.add(new ProvinceBean(i + "成"));
        }

        // Terms step by one year up to 20 and then jump to 25 and 30. The year callback has one
        // branch per label, so a label added here without a matching branch leaves n_ns and
        // lilvList unchanged when it is picked.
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

        // Index 0 is the base rate, and indexes 1 and 2 are the 1.1 and 1.2 multiples. The rate
        // callback sets bs from the exact label text, not from the index.
        lilvList.add(new ProvinceBean("基准利率(3.25%)"));
        lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
        lilvList.add(new ProvinceBean("1.2倍(3.90%)"));

        // 给各个参数的默认值
        js = "aj";
        hk = "bx";
        n_ns = 20;
        n_cs = 0.7;
        bs = 1;

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gongjijin,container,false);
        huankuanLinear = (LinearLayout) view.findViewById(R.id.gongjijin_huankuan_style_linear);
        jisuanLinear =(LinearLayout) view.findViewById(R.id.gongjijin_jisuan_style_linear);
        chengshuLinear =(LinearLayout) view.findViewById(R.id.gongjijin_chengshu_linear);
        yearLinear = (LinearLayout) view.findViewById(R.id.gongjijin_nianshu_linear);
        lilvLinear = (LinearLayout) view.findViewById(R.id.gongjijin_lilv_linear);
        priceEt = (EditText) view.findViewById(R.id.gongjijin_totol_price_et);
        huankuanTv = (TextView)view.findViewById(R.id.gongjijin_huankuan_style_tv);
        jisuanTv = (TextView)view.findViewById(R.id.gongjijin_jisuan_style_tv);
        chenghsuTv = (TextView) view.findViewById(R.id.gongjijin_chengshu_tv);
        yearTv = (TextView) view.findViewById(R.id.gongjijin_nianshu_tv);
        lilvTv = (TextView) view.findViewById(R.id.gongjijin_lilv_tv);
        startTv = (TextView)view. findViewById(R.id.gongjijin_start_tv);
        chengshuLineLinear = (LinearLayout) view.findViewById(R.id.gongjijin_chengshu_line_linear);
        daikuanEt = (EditText)view.findViewById( R.id.gongjijin_totol_daikuan_et);
        daikuanLinear = (LinearLayout) view.findViewById(R.id.gongjijin_totol_daikuan_linear);
        priceLinear = (LinearLayout) view.findViewById(R.id.gongjijin_totol_price_linear);

        huankuanLinear.setOnClickListener(this);
        jisuanLinear.setOnClickListener(this);
        chengshuLinear.setOnClickListener(this);
        yearLinear.setOnClickListener(this);
        lilvLinear.setOnClickListener(this);
        startTv.setOnClickListener(this);



        return view;
    }





    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gongjijin_huankuan_style_linear:
                // The picker is shown and then given its list, cyclic flag, title and listener.
                // All of these calls run within the same click, before any selection can be
                // delivered.
                optionsPickerView.show();
                optionsPickerView .setPicker(huankuanList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("还款方式");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The chosen label becomes a token: "等额本息" gives "bx" and any other label
                        // gives "bj". The shown text keeps the Chinese label.
                        hk = huankuanList.get(options1).getPickerViewText();
                        if (hk.equals("等额本息")) {
                            hk = "bx";
                        }else {
                            hk="bj";
                        }
                        huankuanTv.setText(huankuanList.get(options1).getPickerViewText());
                    }
                });
                break;
            case R.id.gongjijin_jisuan_style_linear:
                optionsPickerView.show();
                optionsPickerView .setPicker(jisuanList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("计算方式");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        js = jisuanList.get(options1).getPickerViewText();
                        // Ratio mode shows the price row, the ratio row and its divider, and hides
                        // the loan row. Loan-amount mode does the reverse, so the visible amount
                        // field is the one that the start branch reads.
                        if (js.equals("根据按揭成数")) {
                            js = "aj";
                            daikuanLinear.setVisibility(View.GONE);
                            priceLinear.setVisibility(View.VISIBLE);
                            chengshuLinear.setVisibility(View.VISIBLE);
                            chengshuLineLinear.setVisibility(View.VISIBLE);
                        }else {
                            js = "ze";
                            priceLinear.setVisibility(View.GONE);
                            daikuanLinear.setVisibility(View.VISIBLE);
                            chengshuLinear.setVisibility(View.GONE);
                            chengshuLineLinear.setVisibility(View.GONE);
                        }
                        jisuanTv.setText(jisuanList.get(options1).getPickerViewText());
                    }
                });
                break;
            case R.id.gongjijin_chengshu_linear:
                optionsPickerView.show();
                optionsPickerView .setPicker(chengshuList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("按揭成数");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The label is matched against 1成 to 9成. For example, index 6 is "7成" and
                        // gives n_cs = 0.7. A label outside that set updates the text but leaves
                        // n_cs unchanged.
                        chenghsuTv.setText(chengshuList.get(options1).getPickerViewText());
                        String cs = chengshuList.get(options1).getPickerViewText();
                        if (cs.equals("1成")) {
                            n_cs = 0.1;
                        }else if (cs.equals("2成")) {
                            n_cs = 0.2;
                        }else if (cs.equals("3成")) {
                            n_cs = 0.3;
                        }else if (cs.equals("4成")) {
                            n_cs = 0.4;
                        }else if (cs.equals("5成")) {
                            n_cs = 0.5;
                        }else if (cs.equals("6成")) {
                            n_cs = 0.6;
                        }else if (cs.equals("7成")) {
                            n_cs = 0.7;
                        }else if (cs.equals("8成")) {
                            n_cs = 0.8;
                        }else if (cs.equals("9成")) {
                            n_cs = 0.9;
                        }
                    }
                });

                break;
            case R.id.gongjijin_nianshu_linear:
                optionsPickerView.show();
                optionsPickerView .setPicker(nianshuList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("按揭年数");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        yearTv.setText(nianshuList.get(options1).getPickerViewText());
                        // Changing the year count rebuilds lilvList. Up to 5 years the labels
                        // carry 2.75%-based rates without 倍, and from 6 years they use the 3.25%
                        // set. The shown rate is reset to the base entry each time, and so is bs.
                        bs = 1;
                        // Each branch matches one year label exactly and sets n_ns to its year
                        // count; for example, "6年（72期)" gives 6. Branches for 1 to 5 years load
                        // the labels without 倍, and the rest load those with 倍. These are the same
                        // two sets that the rate callback tests, split at the same n_ns < 6
                        // boundary.
                        String ns = nianshuList.get(options1).getPickerViewText();
                        if (ns.equals("1年（12期)")) {
                            n_ns = 1;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(2.75%)"));
                            lilvList.add(new ProvinceBean("1.1(3.03%)"));
                            lilvList.add(new ProvinceBean("1.2(3.30%)"));
                            lilvTv.setText("基准利率(2.75%)");
                        }else if (ns.equals("2年（24期)")) {
                            n_ns = 2;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(2.75%)"));
                            lilvList.add(new ProvinceBean("1.1(3.03%)"));
                            lilvList.add(new ProvinceBean("1.2(3.30%)"));
                            lilvTv.setText("基准利率(2.75%)");
                        }else if (ns.equals("3年（36期)")) {
                            n_ns = 3;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(2.75%)"));
                            lilvList.add(new ProvinceBean("1.1(3.03%)"));
                            lilvList.add(new ProvinceBean("1.2(3.30%)"));
                            lilvTv.setText("基准利率(2.75%)");
                        }else if (ns.equals("4年（48期)")) {
                            n_ns = 4;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(2.75%)"));
                            lilvList.add(new ProvinceBean("1.1(3.03%)"));
                            lilvList.add(new ProvinceBean("1.2(3.30%)"));
                            lilvTv.setText("基准利率(2.75%)");
                        }else if (ns.equals("5年（60期)")) {
                            n_ns = 5;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(2.75%)"));
                            lilvList.add(new ProvinceBean("1.1(3.03%)"));
                            lilvList.add(new ProvinceBean("1.2(3.30%)"));
                            lilvTv.setText("基准利率(2.75%)");
                        }else if (ns.equals("6年（72期)")) {
                            n_ns = 6;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("7年（84期)")) {
                            n_ns = 7;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("8年（96期)")) {
                            n_ns = 8;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("9年（108期)")) {
                            n_ns = 9;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("10年（120期)")) {
                            n_ns = 10;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("11年（132期)")) {
                            n_ns = 11;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("12年（144期)")) {
                            n_ns = 12;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("13年（156期)")) {
                            n_ns = 13;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("14年（168期)")) {
                            n_ns = 14;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("15年（180期)")) {
                            n_ns = 15;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("16年（192期)")) {
                            n_ns = 16;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("17年（204期)")) {
                            n_ns = 17;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("18年（216期)")) {
                            n_ns = 18;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("19年（228期)")) {
                            n_ns = 19;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("20年（240期)")) {
                            n_ns = 20;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("25年（300期)")) {
                            n_ns = 25;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }else if (ns.equals("30年（360期)")) {
                            n_ns = 30;
                            lilvList.clear();
                            lilvList.add(new ProvinceBean("基准利率(3.25%)"));
                            lilvList.add(new ProvinceBean("1.1倍(3.58%)"));
                            lilvList.add(new ProvinceBean("1.2倍(3.90%)"));
                            lilvTv.setText("基准利率(3.25%)");
                        }
                    }
                });

                break;
            case R.id.gongjijin_lilv_linear:
                optionsPickerView.show();
                optionsPickerView .setPicker(lilvList);
                optionsPickerView.setCyclic(false);
                optionsPickerView.setTitle("贷款利率");
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The label set to compare against is chosen by n_ns, which mirrors the
                        // year callback's split. For example, after 10 years is picked,
                        // "1.1倍(3.58%)" sets bs to 1.1. An unmatched label still becomes the shown
                        // text but leaves bs as it was.
                        String loan_interest_rate = lilvList.get(options1).getPickerViewText();
                        if (n_ns < 6) {
                            if (loan_interest_rate.equals("基准利率(2.75%)")) {
                                bs = 1.0;
                            }else if (loan_interest_rate.equals("1.1(3.03%)")) {
                                bs = 1.1;
                            }else if (loan_interest_rate.equals("1.2(3.30%)")) {
                                bs = 1.2;
                            }
                        }else {
                            if (loan_interest_rate.equals("基准利率(3.25%)")) {
                                bs = 1.0;
                            }else if (loan_interest_rate.equals("1.1倍(3.58%)")) {
                                bs = 1.1;
                            }else if (loan_interest_rate.equals("1.2倍(3.90%)")) {
                                bs = 1.2;
                            }
                        }
                        lilvTv.setText(loan_interest_rate);
                    }
                });


                break;
            case R.id.gongjijin_start_tv:
                // A label passes as soon as it shows any text. The checks run in a fixed order,
                // and only the first one that fails is reported as a toast.
                if (huankuanTv.getText().length()<1) {
                    ToastCommonUtils.showCommonToast(getActivity(),"请选择还款方式");
                }else if (jisuanTv.getText().length()<1) {
                    ToastCommonUtils.showCommonToast(getActivity(),"请选择计算方式");
                }else {
                    // These breaks leave the whole switch, so a missing amount (a lone point
                    // counts as missing) stops the calculation before any other check.
                    if (js.equals("aj")) {
                        if (priceEt.getText().toString().replace(".","").length()<1) {
                            ToastCommonUtils.showCommonToast(getActivity(),"请输入房屋总价");
                            break;
                        }
                    }else {
                        if (daikuanEt.getText().toString().replace(".","").length()<1) {
                            ToastCommonUtils.showCommonToast(getActivity(),"请输入贷款总额");
                            break;
                        }
                    }
                    // The ratio label is checked in both modes, including loan-amount mode where
                    // its row is hidden. The year label must also show text before anything is
                    // computed.
                    if (chenghsuTv.getText().length()<1) {
                        ToastCommonUtils.showCommonToast(getActivity(),"请选择按揭成数");
                    }else if (yearTv.getText().length()<1) {
                        ToastCommonUtils.showCommonToast(getActivity(),"请选择按揭年数");
                    }else {
                        if (js.equals("aj")) {
                            // The entered amount is in units of ten thousand and is multiplied by
                            // 10000 below.
                            price = priceEt.getText().toString();
                        }else {
                            price = daikuanEt.getText().toString();
                        }
                        Log.e("0000000000000",price+">>");
                        // The fields take digits and one point, and empty text or a lone "." is
                        // rejected above, so Double.parseDouble reads what is left.
                        double n_price = Double.parseDouble(price);
                        // In loan-amount mode the scaled entry is the loan itself. In ratio mode
                        // it is also multiplied by n_cs; for example, 100 × 10000 × 0.7 = 700000.
                        double daikuan_total = n_price*10000;
                        if (js.equals("aj")) {
                            daikuan_total = n_price*10000*n_cs;
                        }


                        int month = n_ns*12;      // 计算贷款期数
                        // The "gjj" branch of getRate gives 2.75% up to 5 years and 3.25% above,
                        // times bs. It is divided by 12 for a monthly rate, e.g.
                        // 0.0325 / 12 ≈ 0.0027083.
                        double lilv_month = getRate("gjj",n_ns,bs)/12;
                        double all_total = 0;       // 还款总额，分等额还款和等额本金法两种还款方式
                        double month_money = 0;     // 判断等额本息或等额本金的情况下，每月还款额的不同情况
                        // Equal installments use the annuity formula M = P·r·(1+r)^n / ((1+r)^n −
                        // 1). For example, P = 1000000, r = 0.0325/12 and n = 240 give about 5672
                        // a month and about 1361270 in total. r is not zero here because bs is
                        // only ever 1, 1.1 or 1.2.
                        if (hk.equals("bx")) {
                            month_money =daikuan_total*lilv_month*Math.pow((1+lilv_month),month)/(Math.pow((1+lilv_month),month)-1); // 等额本息
                            // 12 × n_ns equals month, so the total is the fixed payment times the
                            // number of periods.
                            all_total = month_money*12*n_ns;
                            double interest = all_total-daikuan_total;
                        }else {
                            // Equal principal repays P/n each month plus interest on the balance
                            // still owed before that month, so the payments shrink and month_money
                            // keeps the first and largest one. For example, 120000 over 12 months
                            // at 2.75% gives 10000 + 275 = 10275 first, 10022.92 last, and 1787.5
                            // interest in all.
                            double benjin_money = daikuan_total/month;       // 每月还款本金
                            for (int i = 0; i < month; i++) {
                                double huankuan = benjin_money+(daikuan_total-i* benjin_money)* lilv_month;
                                all_total+=huankuan;
                                if (i==0) {
                                    month_money = huankuan;
                                }
                            }
                        }
                        // Interest is the total repayment minus the principal, computed the same
                        // way for both methods.
                        double accrual = all_total-daikuan_total;

                        // The pattern "#.##" keeps at most two decimals, rounds half-even by
                        // default and drops trailing zeros, so 1787.5 is shown as "1787.5".
                        df = new java.text.DecimalFormat("#.##");
                        // Results travel as preformatted strings under the keys "1" to "4": total
                        // repayment, number of months, interest, and the monthly payment, which is
                        // the first month's payment in equal-principal mode.
                        Intent intent = new Intent(getActivity(), HouseToolResultActivity.class);
                        intent.putExtra("1",df.format(all_total)+" 元");
                        intent.putExtra("2",month+" 月");
                        intent.putExtra("3",df.format(accrual)+" 元");
                        intent.putExtra("4",df.format(month_money)+" 元");
                        getActivity().startActivity(intent);

                    }
                }

                break;
        }

    }

    /**
     * For "gjj" the rate is 2.75% up to 5 years and 3.25% above, times bs. Any other type
     * uses 4.35% for 1 year, 4.75% for 2–5 years and 4.90% above, each times bs, e.g. 0.049 × 1.1
     * = 0.0539. The result is an annual fraction, not a percent.
     */
    public double getRate(String type, int ns, double bs) {
        // Starts at zero, but every branch below overwrites it, so the method never returns this
        // initial value.
        double rate = 0.0; // 房贷利率
        if (type.equals("gjj")) {
            if (ns<=5) {
                rate = 0.0275*bs;
            }else {
                rate = 0.0325*bs;
            }
        }else {
            // In the non-"gjj" branch, 2 to 3 years and 4 to 5 years both give 4.75%. A term of 0
            // or less falls to the final else and gets 4.90%, while in the "gjj" branch it gets
            // 2.75%.
            if (ns==1) {
                rate = 0.0435*bs;
            }else if (ns>1&&ns<=3){
                rate = 0.0475*bs;
            }else if (ns>3&&ns<=5) {
                rate = 0.0475*bs;
            }else {
                rate = 0.0490*bs;
            }
        }
        return rate;
    }

}
