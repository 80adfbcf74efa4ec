/*
 * Shared string keys: SP_ names are preference keys, OBSERVER_ names are observer commands, and
 * DATA_ITEM_ names are list item kinds given as numeric strings.
 */
package com.kwai.livepartner.constant;

public interface Constants {

    String SP_INIT_NUMBER_PEOPLE = "a";
    String SP_KEY_FIRST_START = "app_start_first";
    String OBSERVER_CMD_VIP_DEBLOCKING = "b";
    String OBSERVER_CMD_REWARD_VODEO_FINISH = "c";
    String OBSERVER_COLLECT_UPDATA = "d";
    String OBSERVER_PERVIEW_NEW_CHAPTER = "e";

    String DATA_ITEM_THREE = "1";
    String DATA_ITEM_CATEGORY = "2";
    String DATA_ITEM_TWO = "3";
    String DATA_ITEM_BANNER = "4";
    String DATA_ITEM_AD = "5";
    String DATA_ITEM_NATIVE="6";
    String SP_NAME = "abc";

}
