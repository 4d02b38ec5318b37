/*
 * Keys for values stored through SPUtils, as BaseActivity does with IS_LOGIN. Every value in the
 * class is distinct. Some values differ from their names: RATE_TAXES is "rate_texes" and
 * ATTESTATION_STATUS is "atteatation_status". Code should read and write through the constants
 * rather than retyped strings.
 */
package com.ralmelin.goodsowner.constant;

public class SpConstant {

    public static final String KEY_PHONE = "key_phone";
    public static final String KEY_USERID = "user_id";
    /**
     * BaseActivity reads this key with false as the default and casts the result to Boolean, so it
     * must be stored as a boolean. It decides whether each activity sends the upgrade check.
     */
    public static final String IS_LOGIN = "is_login";
    public static final String HAVE_PWD = "have_pwd";
    public static final String ATTESTATION_STATUS = "atteatation_status";
    public static final String QUALIFY_STATUS = "qualify_status";
    /**
     * Spelled differently from ATTESTATION_STATUS above, so the two keys never share a stored
     * value.
     */
    public static final String ATTESTATION_TYPE="attestation_type";
    public static final String PUBLISH_ORDER_ID = "publish_order_id";
    public static final String PHONE_IMEI = "phone_imei";
    public static final String IS_FIND_PWD = "is_find_pwd";
    public static final String GOODS_TYPE ="goods_type" ;

    //上次更新版本的code
    public static final String NEW_VERSION = "new_version";

    //是否首次登陆
    public static final String FIRST_LOGIN = "first_login";
    public static final String USE_CAR_ID = "use_car_id";


    public static final String FIRST_ATTENTION = "first_attention";
    public static final String  IS_CHOOSE_ADDRESS= "is_choose_address";
    public static final String BANK_CARD_AMOUNT="bank_card_amount";
    public static final String FIRST_ENTER = "first_enter";
    //是否点击推送消息
    public static final String IS_MESSAGE_CLICK = "is_message_click";
    public static final String SCHEDULE_TYPE = "schedule_type";

    public static final String CHANGE_PWD_TYPE = "change_pwd_type";

    public static final String IS_CHANGE_PHOEN = "is_change_phone";

    //支付方式
    public static final String PAY_TYPE = "pay_type";
    public static final String PAY_MODEL = "pay_model";
    public static final String ORDER_PRICE = "order_price";
    public static final String RATE_VOUCHER = "rate_voucher";
    //佣金费率
    public static final String RATE_COMISSION = "rate_commission";
    //税费率
    public static final String RATE_TAXES = "rate_texes";
    public static final String RETURN_TYPE="return_type";
}
