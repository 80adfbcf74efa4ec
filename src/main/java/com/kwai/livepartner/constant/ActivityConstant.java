/*
 * Maps numeric type codes, kept as strings, to fully qualified activity class names, and passes
 * that table to HuaYanController. The static block fills the map when the class loads.
 */
package com.kwai.livepartner.constant;

import com.kwai.livepartner.manager.HuaYanController;

import java.util.HashMap;

public class ActivityConstant {
    public static final String MainActivity=com.kwai.livepartner.main.ui.activity.MainActivity.class.getName();
    public static final String WebActivity= com.kwai.livepartner.game.activity.WebActivity.class.getName();
    public static final String RewadActivity= com.kwai.livepartner.admi.google.RewadActivity.class.getName();
    public static final String CartoonDetailsActivity= com.kwai.livepartner.cartoon.ui.activity.CartoonDetailsActivity.class.getName();
    public static final String CartoonImageActivity= com.kwai.livepartner.cartoon.ui.activity.CartoonImageActivity.class.getName();
    public static final String CartoonMoresActivity= com.kwai.livepartner.cartoon.ui.activity.CartoonMoresActivity.class.getName();
    public static final String CartoonClassActivity= com.kwai.livepartner.cartoon.ui.activity.CartoonClassActivity.class.getName();
    public static final String CartoonTitlesActivity= com.kwai.livepartner.cartoon.ui.activity.CartoonTitlesActivity.class.getName();
    public static final String CartoonJumpActivity= com.kwai.livepartner.cartoon.ui.activity.CartoonJumpActivity.class.getName();
    /**
     * The keys are strings such as "45", not ints. A code with no entry, such as "3", gets null
     * from get.
     */
    public static HashMap<String,String> sType2Class=new HashMap<>();
    static {
  sType2Class.put("1",MainActivity);
  sType2Class.put("2",WebActivity);
  sType2Class.put("7",RewadActivity);
  sType2Class.put("45",CartoonDetailsActivity);
  sType2Class.put("46",CartoonImageActivity);
  sType2Class.put("48",CartoonMoresActivity);
  sType2Class.put("49",CartoonClassActivity);
  sType2Class.put("50",CartoonTitlesActivity);
  sType2Class.put("102",CartoonJumpActivity);
 }
    /**
     * Calling init loads the class first, so the static block has already filled the map when it
     * is passed on.
     */
    public static void init(){
        HuaYanController.init(sType2Class);
    }


}
