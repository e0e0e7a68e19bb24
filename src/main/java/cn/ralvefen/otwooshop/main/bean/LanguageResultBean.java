/*
 * Holds one language pack as plain data: a version text plus one object per group of UI texts,
 * each group a static nested class whose fields are Strings. Nothing here computes, validates or
 * defaults anything. Every field is public, non-final and starts as null, so whatever builds an
 * instance must fill it, and readers go two levels deep, such as result.login.register, to reach a
 * text. The nested classes have no common parent and share no storage, so equal names such as
 * cancel or payType in different groups are separate values that must each be set and may differ.
 * The only order required is that a group is assigned before anything is read from it.
 */
package cn.ralvefen.otwooshop.main.bean;

/**
 * 描述：
 *        语言包结果集
 */

public class LanguageResultBean {

    /**
     * 版本。
     */
    public String version;

    /**
     * 语言包(语言包里所有都是字符串)。
     */
    public AboutUsBean aboutUs;
    /**
     * Each group reference stays null until assigned. Reading result.address.consignee before
     * address is set throws a NullPointerException, so code that may see a partly filled pack has
     * to check the group first.
     */
    public AddressBean address;
    public AddressBookBean addressBook;
    public ApplyBean apply;
    public BeEvaluatedDetailBean beEvaluatedDetail;
    public BindMobileBean bindMobile;
    public BussRegisterBean bussRegister;
    public BuyGoodCarBean buyGoodCar;
    public BuyImmediatelyBean buyImmediately;
    public ChatBean chat;
    /**
     * Some field names use an underscore and a lower-case suffix, unlike the type name; callers
     * must use the field name exactly as declared.
     */
    public CompletedDetailsPhysicalDeliveryBean completedDetails_physicalDelivery;
    public CompletedDetailsStoreConsumptionBean completedDetails_storeConsumption;
    public CouponBean coupon;
    public DetailsBeConfirmedPhysicalDeliveryBean detailsBeConfirmed_physicalDelivery;
    public DetailsBeEvaluatedHotelBean detailsBeEvaluated_hotel;
    public DetailsBePaidPhysicalDistributionBean detailsBePaid_physicalDistribution;
    public DetailsBeUsedHotelBean detailsBeUsed_hotel;
    public DetailsBeUsedStoreConsumptionBean detailsBeUsed_storeConsumption;
    public DetailsEvaluatedPhysicalDistributionBean detailsEvaluated_physicalDistribution;
    public DetailsEvaluatedStoreConsumptionBean detailsEvaluated_storeConsumption;
    public DiscountCouponBean discountCoupon;
    public EvaluateBean evaluate;
    public FeedbackBean feedback;
    public ForgetPasswordBean forgetPassword;
    public FriendsProfileBean friendsProfile;
    /**
     * This field starts with a capital letter, unlike most of its neighbours. Java names are
     * case-sensitive, so generalPrompt would not refer to it.
     */
    public GeneralPromptBean GeneralPrompt;
    public GoodsDetailsBean goodsDetails;
    /**
     * GoodsHotelBook and GoodsHotelDetail are capitalised field names with their own types. Their
     * texts do not overlap with goodsDetails or goodsOrder, even where a text name is the same.
     */
    public GoodsHotelBookBean GoodsHotelBook;
    public GoodsHotelDetailBean GoodsHotelDetail;
    public GoodsOrderBean goodsOrder;
    public HelpCenterBean helpCenter;
    /**
     * Home and HomePage are two distinct fields of different types, and each has its own search
     * text. Setting one leaves the other null.
     */
    public HomeBean Home;
    public HomePageBean HomePage;
    public ImmediatePurchasePhysicalDeliveryBean ImmediatePurchase_physicalDelivery;
    public JobPostBean jobPost;
    public LanguageSwitchBean languageSwitch;
    public LoginBean login;
    public LogisticsBean logistics;
    public MyBean my;
    public MyfavoriteBean myfavorite;
    public MyPublishBean myPublish;
    public MyTankBean myTank;
    public NetAboutTravelBean netAboutTravel;
    public NewFriendBean newFriend;
    public NoticeBean notice;
    public OtherBean other;
    public PaymentAgentDetailsHotelBean paymentAgentDetails_hotel;
    public PaymentAgentDetailsStoreConsumptionBean paymentAgentDetails_storeConsumption;
    public PeopleNearbyBean peopleNearby;
    public PersonalDataBean personalData;
    public PopupRegistrationBean popupRegistration;
    public ProductDetailsHotelConsumptionBean productDetails_hotelConsumption;
    /**
     * This one is spelled ProductDetails_ with a capital P, while productDetails_hotelConsumption
     * and productdetails_inStoreconsumption each use another casing. All three names must be
     * written exactly as declared.
     */
    public ProductDetailsPhysicalDistributionBean ProductDetails_physicalDistribution;
    public ProductdetailsInStoreconsumptionBean productdetails_inStoreconsumption;
    public QRcodeBean QRcode;
    public RechargeBean recharge;
    public RecruitmentBean recruitment;
    public RefreshBean refresh;
    public RegisterBean register;
    public RichScanBean RichScan;
    /**
     * seach and searchresult are separate groups of separate types; a text placed in one is not
     * visible through the other.
     */
    public SeachBean seach;
    public SearchresultBean searchresult;
    public SelectAddressBean selectAddress;
    /**
     * setting, Settings and SettingsHome are three unrelated fields of three types. Some of their
     * texts repeat, such as SettingsReleaseIt, which exists in both SettingsBean and
     * SettingsHomeBean and must be filled in each.
     */
    public SettingBean setting;
    public SettingsBean Settings;
    public SettingsHomeBean SettingsHome;
    public ShareBean share;
    public StoreSearchBean storeSearch;
    public VersionUpdateBean versionUpdate;


    /**
     * Its aboutUs text is a separate value from SettingBean.aboutUs and
     * SettingsHomeBean.SettingsAboutUs. Updating one leaves the others unchanged.
     */
    public static class AboutUsBean {

        public String aboutUs;
        public String cancel;
    }

    /**
     * Shares many field names with ForgetPasswordBean, for example mobile, getCode, password and
     * inputPasswordErrors, but the two are independent copies. Only this group has reGet, while
     * BindMobileBean uses getAgain.
     */
    public static class RegisterBean {

        public String register;
        public String mobile;
        public String enterMobileNo;
        public String verificationCode;
        public String enterVerificationCode;
        public String getCode;
        public String reGet;
        public String country;
        public String password;
        public String enterPassword;
        public String verifyPassword;
        public String inputPasswordErrors;
        public String fuwutiaokuan;
        public String userProtocol;
        public String describe;
        public String entityBusinessRegist;
        public String countriesRegions;
        public String pleaseSelection;
    }

    /**
     * Its unused field has the same name as fields in CouponBean and DiscountCouponBean. The three
     * are unrelated Strings, each read from its own group.
     */
    public static class AddressBean {

        public String addAddress;
        public String consignee;
        public String enterConsigneeName;
        public String phone;
        public String enterConsigneePhone;
        public String province;
        public String selectProvincialDistrict;
        public String detailedAddress;
        public String fillDetailesAddress;
        public String postcode;
        public String enterZipCode;
        public String defaultAddress;
        public String edit;
        public String delete;
        public String cancel;
        public String confirm;
        public String setDefault;
        public String updataAddress;
        public String unused;
    }

    /**
     * Several names differ only by a suffix or by case, such as tips and TipsTips, editKey and
     * editGroupkey, or jingao and jinggaoKey. Each is a separate field, so a reader must pick the
     * exact one it needs.
     */
    public static class AddressBookBean {

        public String donekey;
        public String editGroupkey;
        public String sureKey;
        public String cancalekey;
        public String editKey;
        public String delecte;
        public String jingao;
        public String jinggaoKey;
        public String TipsTips;
        public String tips;
        public String merchant;
        public String accept;
        public String addGroup;
        public String inputNewNameTips;
        public String addNewGroupTips;
        public String addressBook;
        public String newFriend;
        public String add;
        public String searchResult;
        public String groupManage;
        public String colleague;
        public String family;
        public String friends;
    }

    /**
     * Declares both detail and details. They are two independent Strings, and filling one does not
     * fill the other.
     */
    public static class ApplyBean {

        public String apply;
        public String details;
        public String audit;
        public String pass;
        public String noPass;
        public String waitPass;
        public String applicationDate;
        public String applicationTime;
        public String rate;
        public String detail;
        public String reason;
        public String useInfo;
        public String yes;
        public String not;
        public String person;
    }

    /**
     * Its connetCanNotNil field is spelled the same way in JobPostBean. The two are still separate
     * values in separate groups.
     */
    public static class BeEvaluatedDetailBean {

        public String details;
        public String evaluate;
        public String yourRealThoughts;
        public String youCanChooseMore;
        public String leastThree;
        public String piecePhoto;
        public String commit;
        public String commentYourRealThought;
        public String IKnow;
        public String confirm;
        public String orderNumCanNotNil;
        public String connetCanNotNil;
        public String commentCanNotNil;
    }

    /**
     * Uses getAgain where RegisterBean uses reGet. Code that handles several of these forms cannot
     * read the same field name across them.
     */
    public static class BindMobileBean {


        public String currentlyBindMobile;
        public String mobile;
        public String enterMobileNo;
        public String enterVerificationCode;
        public String verificationCode;
        public String getCode;

        public String getAgain;
        public String bangPhoneNum;
        public String confirm;
    }

    /**
     * The largest form group. Mixed-case names such as Licensenumber and Enterlicencenumber sit
     * beside camel-case ones and must be used as spelled. entityBusinessRegist and pleaseSelection
     * are also declared in RegisterBean, but as separate values.
     */
    public static class BussRegisterBean {

        public String entityBusinessRegist;
        public String merchantsFullName;
        public String merchantsReferredAs;
        public String phone;
        public String address;
        public String plaseOpen;
        public String pleaseEnter;
        public String businessHours;
        public String amBusinessHours;
        public String hour;
        public String minute;
        public String closingTime;
        public String businessaddress;
        public String linkman;
        public String register;
        public String openWab;
        public String industrySelection;
        public String pleaseSelectIndustry;
        public String prosAndcons;
        public String suchas;
        public String carnumber;
        public String importcarnumber;
        public String importcarname;
        public String Licensenumber;
        public String Enterlicencenumber;
        public String apply;
        public String cancel;
        public String confirm;
        public String twoPic;
        public String pleaseSelection;
        public String onePic;
        public String serviceArea;
        public String openCodeMerchant;
        public String upToThree;
        public String addcarname;
        public String uploadbankcardfront;
        public String uploadBankCard;
        public String uploadIdCard;
        public String uploadCompanyCertificate;
        public String uploadDoorHeadPhoto;
        public String uploadInStorePhotos;
    }

    /**
     * Starts the order-detail groups, which each repeat the same payment block of payType, wx,
     * AlipayType, coupon, yuE, buyTime, orderNo, transactionNo, pecuniaryUnit, actualPayment and
     * subtotal. A change meant to reach every detail screen has to be made in each class.
     */
    public static class CompletedDetailsPhysicalDeliveryBean {

        public String completed;
        public String details;
        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String remark;
        public String night;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String deliveryTime;
        public String logisticsNoCanNotNil;
        public String sendGoodsTime;
        public String timeReceipt;

        /**
         * sum is also declared in several hotel detail groups and in GoodsOrderBean, each as its
         * own field.
         */
        public String sum;

    }

    /**
     * Matches DetailsEvaluatedStoreConsumptionBean except that it has completed, while that class
     * drops completed and adds remainEvaluated and evaluate.
     */
    public static class CompletedDetailsStoreConsumptionBean {

        public String completed;
        public String details;
        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String packageInformation;
        public String useTime;

    }

    /**
     * Shares unused, haveExpired, isUsed and validDate with DiscountCouponBean. The texts live
     * apart, so one group can be filled while the other is still null.
     */
    public static class CouponBean {


        public String unused;
        public String haveExpired;
        public String isUsed;
        public String validDate;
        public String ReceiveD;
        public String ImmediatelyReceive;

        public String complete;
        public String storeCoupon;
        public String getSuccess;
        public String noUse;
    }

    /**
     * Carries both unconfirmed and confirmed as separate texts. Its sureReceiveGoods is plural,
     * while GoodsOrderBean declares sureReceiveGood, so the two names are not interchangeable.
     */
    public static class DetailsBeConfirmedPhysicalDeliveryBean {

        public String details;
        public String unconfirmed;
        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String remark;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String deliveryTime;
        public String logisticsNoCanNotNil;
        public String sendGoodsTime;
        public String confirmed;

        public String cancel;
        public String confirmReceipt;

        public String sureReceiveGoods;
        public String goodsSuccessfully;
        public String ImmediateDelivery;
    }

    /**
     * Besides the shared payment block, it holds the four GoodsHotelBookPay fields. The same four
     * names are also declared in GoodsOrderBean, both PaymentAgentDetails groups and
     * GoodsHotelBookBean, and each copy must be filled on its own.
     */
    public static class DetailsBePaidPhysicalDistributionBean {

        public String cancelOrder;
        public String sureCancelOrder;
        public String confirm;
        public String details;
        public String obligation;
        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String deliveryTime;
        public String serialNumber;
        public String remark;
        public String cancel;
        public String crash;
        public String immediatePayment;

        public String GoodsHotelBookPayEx;
        public String GoodsHotelBookPayFailure;
        public String GoodsHotelBookPaySuccess;
        public String GoodsHotelBookPayCancel;

    }

    /**
     * Equals DetailsBeUsedHotelBean with toBeUsed replaced by completed, plus evaluate,
     * remainEvaluated and useTime. departureTime, startTime, night and manStay repeat in the other
     * hotel groups as separate fields.
     */
    public static class DetailsBeEvaluatedHotelBean {

        public String details;
        public String completed;
        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String departureTime;
        public String startTime;
        public String night;
        public String manStay;
        public String evaluate;
        public String couponCode;
        public String sum;
        public String remainEvaluated;
        public String useTime;

    }

    /**
     * Holds the hotel stay fields departureTime, startTime, night, manStay, couponCode and sum on
     * top of the shared payment block.
     */
    public static class DetailsBeUsedHotelBean {

        public String details;
        public String toBeUsed;
        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String departureTime;
        public String startTime;
        public String night;
        public String manStay;
        public String couponCode;
        public String sum;

    }

    /**
     * The smallest store detail group. It is the payment block plus details, toBeUsed and
     * couponCode.
     */
    public static class DetailsBeUsedStoreConsumptionBean {

        public String details;
        public String toBeUsed;
        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;

        public String transactionNo;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String couponCode;
    }

    /**
     * Compared with CompletedDetailsPhysicalDeliveryBean, it lacks completed, night and sum and
     * adds remainEvaluated and evaluate. logisticsNoCanNotNil and timeReceipt appear in both as
     * independent values.
     */
    public static class DetailsEvaluatedPhysicalDistributionBean {

        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String deliveryTime;
        public String logisticsNoCanNotNil;
        public String sendGoodsTime;
        public String timeReceipt;
        public String remainEvaluated;
        public String details;

        public String remark;

        public String evaluate;

    }

    /**
     * Declares its fields in a different order from CompletedDetailsStoreConsumptionBean. Order
     * does not matter for access, because every field is read by name.
     */
    public static class DetailsEvaluatedStoreConsumptionBean {

        public String details;
        public String payType;

        public String wx;
        public String AlipayType;

        public String coupon;
        public String yuE;

        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String packageInformation;
        public String useTime;
        public String remainEvaluated;

        public String evaluate;
    }

    /**
     * Adds use, coupon, Nomoredata and full to the four status texts it shares with CouponBean.
     * Nomoredata is a separate field from GeneralPromptBean.NO_MORE_DATA_MESSAGE.
     */
    public static class DiscountCouponBean {

        public String use;
        public String coupon;
        public String unused;
        public String haveExpired;
        public String isUsed;
        public String validDate;

        public String Nomoredata;
        public String full;
    }

    /**
     * Its evaluate and all texts are separate from the fields of the same names in GoodsOrderBean
     * and MyPublishBean.
     */
    public static class EvaluateBean {

        public String evaluate;
        public String all;

        public String productTypes;
    }

    /**
     * Its feedback and businessCooperation texts are distinct from
     * SettingsHomeBean.SettingsFeedback and SettingsBusinessCooperation. Each set must be filled
     * in its own group.
     */
    public static class FeedbackBean {

        public String feedback;
        public String problemFeedback;
        public String businessCooperation;
        public String content;
        public String astrictNumber;
        public String phoneTip;
        public String pleaseEnter;
        public String commit;
    }

    /**
     * Repeats most of RegisterBean's credential fields and adds confirm. LoginBean also declares
     * forgetPassword and enterPassword as its own copies.
     */
    public static class ForgetPasswordBean {

        public String forgetPassword;
        public String mobile;
        public String enterMobileNo;
        public String verificationCode;
        public String enterVerificationCode;
        public String getCode;

        public String password;
        public String enterPassword;
        public String verifyPassword;
        public String inputPasswordErrors;
        public String confirm;
    }

    /**
     * Declares both confirm and confirmed. It shares gender, man, woman, birthday, email,
     * personalizedSignature and save with PersonalDataBean, but as separate values.
     */
    public static class FriendsProfileBean {

        public String friendsDetails;
        public String gender;
        public String man;
        public String woman;
        public String countriesRegions;
        public String birthday;
        public String setNote;
        public String email;
        public String personalizedSignature;
        public String grouping;
        public String deleteFriend;
        public String sendMessage;
        public String save;
        public String isDeleteFriend;
        public String confirm;
        public String cancel;
        public String confirmed;
        public String remarkName;
        public String inputRemarkPlaceholder;
    }

    /**
     * Its share field is a String, unrelated to the top-level share field, which holds a
     * ShareBean.
     */
    public static class GoodsDetailsBean {

        public String shopName;
        public String details;
        public String phone;
        public String businessScope;
        public String shopType;
        public String keyword;
        public String site;
        public String shopQrCode;
        public String share;
        public String collect;
        public String scottNavigation;
        public String googleMaps;
        public String servicePromise;
    }

    /**
     * Its status names, such as unconfirmed, toBeUsed, remainEvaluated and obligation, match
     * fields in the detail groups. They are read from here only, so list and detail screens can
     * show different wording.
     */
    public static class GoodsOrderBean {

        public String goodsOrders;
        public String all;
        public String unconfirmed;
        public String completed;
        public String toBeUsed;
        public String evaluate;
        public String remainEvaluated;
        public String obligation;
        public String confirmed;
        public String buyImmediately;
        public String price;
        public String prefPrice;
        public String subtotal;
        public String unitGood;
        public String sureReceiveGood;
        public String specialPrice;
        public String cancelOrder;
        public String sureCancelOrder;
        public String confirm;
        public String cancel;
        public String sum;
        public String crash;
        public String immediatePayment;
        public String pecuniaryUnit;
        public String wx;
        public String AlipayType;
        public String confirmReceipt;
        public String GoodsHotelBookPayEx;
        public String GoodsHotelBookPayFailure;
        public String GoodsHotelBookPaySuccess;
        public String GoodsHotelBookPayCancel;
    }

    /**
     * Holds a single text. SettingBean.helpCenter and SettingsHomeBean.SettingsHelpCentre are
     * further copies that are filled separately.
     */
    public static class HelpCenterBean {

        public String helpCenter;
    }

    /**
     * homePage, shoppingTrolley, my and chat are declared again in MyBean, ChatBean and
     * BuyGoodCarBean. That gives four separate copies of each of these names across the pack.
     */
    public static class HomeBean {

        public String appName;
        public String search;
        public String personalInfo;
        public String homePage;
        public String shoppingTrolley;
        public String my;
        public String chat;
        public String POImallNearby;
    }

    /**
     * originalCost, preferentialPrice and fivePrice also exist in SearchresultBean and
     * ProductdetailsInStoreconsumptionBean. A reader sees only the copy in the group it reaches
     * through.
     */
    public static class HomePageBean {

        public String goodsList;
        public String search;
        public String getCoupon;
        public String notice;
        public String originalCost;
        public String preferentialPrice;
        public String distance;
        public String distanceWithU;
        public String shortDistance;
        public String fivePrice;
    }

    /**
     * Its top-level field is ImmediatePurchase_physicalDelivery with a capital I. packageDesign
     * and storeCoupon here are separate from the same names in
     * ProductDetailsPhysicalDistributionBean and CouponBean.
     */
    public static class ImmediatePurchasePhysicalDeliveryBean {

        public String cancel;
        public String confirm;
        public String coupon;
        public String packageDesign;
        public String deliveryTime;
        public String subtotal;
        public String selectPayMethod;
        public String count;
        public String pay;
        public String consignee;
        public String remark;
        public String storeCoupon;
        public String immediateUse;
        public String noCoupons;
        public String expectedDeliveryTime;
        public String validDate;

        public String pleaseSelection;
        public String contactMerchant;
    }

    /**
     * Keeps pleaseEnter and pleaseEnterWord as two fields. Its issue text is separate from
     * RecruitmentBean.issue.
     */
    public static class JobPostBean {

        public String issue;
        public String title;
        public String pleaseEnter;
        public String content;
        public String publishImmediately;
        public String imgCanNotNil;
        public String connetCanNotNil;
        public String titleCanNotNil;
        public String confirm;
        public String pleaseEnterWord;
    }

    /**
     * Both fields are independent of SettingBean.languageSwitch and the SettingsLanguage texts in
     * SettingsHomeBean.
     */
    public static class LanguageSwitchBean {

        public String languageSwitch;
        public String confirm;
    }

    /**
     * Only thirdPartyLogin appears here. NetAboutTravelBean holds a separate thirdParty text.
     */
    public static class LoginBean {

        public String login;
        public String companyName;
        public String register;
        public String thirdPartyLogin;
        public String authorizationFailed;
        public String deauthorization;
        public String forgetPassword;
        public String enterPassword;
    }

    /**
     * comCanNotNil and nuCanNotNil are used as spelled. They are separate from the
     * logisticsNoCanNotNil fields in the delivery detail groups.
     */
    public static class LogisticsBean {

        public String logistics;
        public String logisticsDetails;
        public String logisticsCompany;
        public String trackingNumber;
        public String haveBeenSigned;
        public String comCanNotNil;
        public String nuCanNotNil;
    }

    /**
     * Its top-level field is ProductDetails_physicalDistribution with a capital P. Its taste text
     * is separate from BuyGoodCarBean.taste.
     */
    public static class ProductDetailsPhysicalDistributionBean {

        public String commodityDetails;
        public String specification;
        public String productTypes;
        public String count;
        public String taste;
        public String packageDesign;
        public String preferentialPrice;
        public String addShoppingCart;
        public String buyImmediately;
        public String commentCommodity;
        public String viewAll;
        public String details;
        public String goodsProperties;
        public String contactMerchant;

    }

    /**
     * Repeats myFavorite from MyfavoriteBean and pigCanMoney from MyTankBean as its own values. It
     * is one of four groups carrying homePage, shoppingTrolley, my and chat.
     */
    public static class MyBean {

        public String my;
        public String coupon;
        public String setting;
        public String loginRegistration;
        public String myFavorite;
        public String myPickUpService;
        public String myRelease;
        public String shareApp;
        public String chat;
        public String homePage;
        public String message;
        public String shoppingTrolley;
        public String pigCanMoney;
        public String myID;
        public String note;
        public String applyMerchant;
        public String weChat;
        public String addressManage;
        public String canceltheshare;
        public String friendvertising;
    }

    /**
     * The class name uses a lower-case f, the top-level field is myfavorite, and the inner field
     * is myFavorite. Each spelling must be used where it is declared.
     */
    public static class MyfavoriteBean {

        public String myFavorite;
    }

    /**
     * The all and details texts here are separate from the same names in other groups.
     */
    public static class MyPublishBean {

        public String underReview;
        public String details;
        public String all;
        public String hasBeenOn;
        public String failureAudit;
        public String myPublishRepublish;
    }

    /**
     * Its recharge field is a String, while the top-level field recharge is a RechargeBean. They
     * share a name but not a type or value.
     */
    public static class MyTankBean {


        public String myBalance;
        public String recharge;
        public String consume;
        public String pecuniaryUnit;
        public String record;
        public String pigCanMoney;
    }

    /**
     * Holds one text, thirdParty, with no link to LoginBean.
     */
    public static class NetAboutTravelBean {

        public String thirdParty;
    }

    /**
     * Shares addAddressBook, detailedInformation and personalizedSignature with PeopleNearbyBean
     * and PopupRegistrationBean, each as separate fields.
     */
    public static class NewFriendBean {

        public String newFriend;
        public String search;
        public String addAddressBook;
        public String add;
        public String detailedInformation;
        public String personalizedSignature;
    }

    /**
     * details here is independent of every other details field in the pack.
     */
    public static class NoticeBean {

        public String shopNotices;
        public String details;
    }

    /**
     * Gathers unit and payment texts, such as pecuniaryUnit, unitMoney, unitsPen and kmUnit.
     * Alipay and wechatPay are also declared in RechargeBean as separate values.
     */
    public static class OtherBean {

        public String please;
        public String pleaseEnterSearchKey;
        public String monthlySales;
        public String kmUnit;
        public String unitGood;
        public String full;
        public String unavailable;
        public String pecuniaryUnit;
        public String Alipay;
        public String wechatPay;
        public String BalancePay;
        public String pleaseWait;
        public String unitMoney;
        public String unitsPen;
        public String storeIsClose;
        public String sum;
        public String pleaseEnter;
        public String use;
    }

    /**
     * Declares both cancelOrders and cancelOrder, and both confirm and confirmed. These are four
     * distinct Strings, so a caller must choose the exact name.
     */
    public static class PaymentAgentDetailsHotelBean {

        public String details;
        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String departureTime;
        public String startTime;
        public String night;
        public String manStay;
        public String couponCode;
        public String cancelOrders;
        public String confirmed;
        public String sum;

        public String cancelOrder;
        public String sureCancelOrder;
        public String confirm;
        public String cancel;
        public String obligation;
        public String crash;
        public String immediatePayment;
        public String GoodsHotelBookPayEx;
        public String GoodsHotelBookPayFailure;
        public String GoodsHotelBookPaySuccess;
        public String GoodsHotelBookPayCancel;
    }

    /**
     * Matches PaymentAgentDetailsHotelBean without the hotel stay fields, cancelOrders and
     * confirmed.
     */
    public static class PaymentAgentDetailsStoreConsumptionBean {

        public String details;
        public String payType;
        public String wx;
        public String AlipayType;
        public String coupon;
        public String yuE;
        public String buyTime;
        public String orderNo;
        public String transactionNo;
        public String pecuniaryUnit;
        public String actualPayment;
        public String subtotal;
        public String couponCode;
        public String cancelOrder;
        public String sureCancelOrder;
        public String confirm;
        public String cancel;
        public String obligation;
        public String crash;
        public String immediatePayment;

        public String GoodsHotelBookPayEx;
        public String GoodsHotelBookPayFailure;
        public String GoodsHotelBookPaySuccess;
        public String GoodsHotelBookPayCancel;
    }

    /**
     * Its first seven fields have the same names as the seven fields of PopupRegistrationBean.
     * Only this group adds sendSuccessfulWaitingfriends.
     */
    public static class PeopleNearbyBean {

        public String peopleNearby;
        public String verification;
        public String youSendOtherPass;
        public String addAddressBook;
        public String detailedInformation;
        public String personalizedSignature;
        public String send;
        public String sendSuccessfulWaitingfriends;
    }

    /**
     * Keeps selectedBrithDay and birthday as separate fields. Its myQR is independent of
     * QRcodeBean.myQR.
     */
    public static class PersonalDataBean {

        public String personalInfo;
        public String headPortrait;
        public String myQR;
        public String nickname;
        public String selectedSex;
        public String selectedBrithDay;
        public String birthday;
        public String countriesRegions;
        public String email;
        public String inPutEmail;
        public String userName;
        public String inPutNickName;
        public String cancel;
        public String confirm;
        public String headEdit;
        public String photograph;

        public String countryTitle;
        public String selectFromAlbum;
        public String man;
        public String woman;
        public String gender;
        public String personalizedSignature;
        public String save;
    }

    /**
     * Has the same seven field names as the start of PeopleNearbyBean, but it is a distinct type.
     * One cannot be assigned where the other is expected.
     */
    public static class PopupRegistrationBean {

        public String peopleNearby;
        public String verification;
        public String youSendOtherPass;
        public String addAddressBook;
        public String detailedInformation;
        public String personalizedSignature;
        public String send;
    }

    /**
     * Its top-level field is productdetails_inStoreconsumption, all lower-case at the start.
     */
    public static class ProductdetailsInStoreconsumptionBean {

        public String details;
        public String originalCost;
        public String preferentialPrice;
        public String fivePrice;
        public String commodityDetails;
        public String viewAll;
        public String productTypes;
        public String contactMerchant;

        public String commentCommodity;



        public String buyImmediately;
    }

    /**
     * Holds both total and sum and both confirm and cancel. It is the only product detail group
     * carrying the hotel stay fields.
     */
    public static class ProductDetailsHotelConsumptionBean {

        public String details;
        public String preferentialPrice;
        public String productTypes;
        public String subtotal;
        public String total;
        public String coupon;
        public String commodityDetails;
        public String viewAll;
        public String contactMerchant;

        public String night;
        public String manStay;
        public String departureTime;
        public String sum;
        public String startTime;
        public String phone;
        public String unitGood;

        public String selectPayMethod;
        public String commentCommodity;
        public String pay;

        public String buyImmediately;

        public String confirm;
        public String cancel;

    }

    /**
     * Holds one text, separate from PersonalDataBean.myQR.
     */
    public static class QRcodeBean {

        public String myQR;
    }

    /**
     * Keeps currency and pecuniaryUnit as two different fields. wechatPay and Alipay repeat
     * OtherBean's names as separate values.
     */
    public static class RechargeBean {

        public String recharge;
        public String selectRechargeAmount;
        public String selectPayMethod;
        public String currency;
        public String otherAmount;
        public String prepaidImmediately;
        public String enterRechargeAmount;
        public String pecuniaryUnit;
        public String confirmed;

        public String wechatPay;
        public String Alipay;
    }

    /**
     * Its issue and details texts are separate from JobPostBean and other groups.
     */
    public static class RecruitmentBean {

        public String issue;
        public String theirrelease;
        public String details;
        public String JobRecruitment;
    }

    /**
     * Besides SettingsSubmit, which SettingsHomeBean also declares, its texts fall under three
     * prefixes: AutoFooter with three states, BackFooter with four, and Header with six. The
     * Header set also carries the last-time and date texts.
     */
    public static class RefreshBean {

        public String SettingsSubmit;
        public String MJRefreshAutoFooterIdleText;
        public String MJRefreshAutoFooterRefreshingText;
        public String MJRefreshAutoFooterNoMoreDataText;
        public String MJRefreshBackFooterIdleText;
        public String MJRefreshBackFooterPullingText;
        public String MJRefreshBackFooterRefreshingText;
        public String MJRefreshBackFooterNoMoreDataText;
        public String MJRefreshHeaderIdleText;
        public String MJRefreshHeaderPullingText;
        public String MJRefreshHeaderRefreshingText;
        public String MJRefreshHeaderLastTimeText;
        public String MJRefreshHeaderDateTodayText;
        public String MJRefreshHeaderNoneLastDateText;
    }

    /**
     * qrcodeErrer is spelled as declared, and the field must be referenced that way.
     */
    public static class RichScanBean {

        public String richScan;
        public String qrcodeErrer;
    }

    /**
     * Its cancel and evaluate texts are separate from the same names elsewhere.
     */
    public static class SearchresultBean {

        public String evaluate;
        public String cancel;
        public String fivePrice;
        public String originalCost;
        public String preferentialPrice;
    }

    /**
     * hotsearch and HOT are distinct fields. Its recentSearch and pleaseEnterSearchPhrase also
     * appear in StoreSearchBean as separate values.
     */
    public static class SeachBean {

        public String hotsearch;
        public String HOT;
        public String pleaseEnterSearchPhrase;
        public String cancel;
        public String recentSearch;
        public String clearSearchHistory;
    }

    public static class SelectAddressBean {

        public String address;
        public String confirm;
    }

    /**
     * Its texts overlap in meaning-bearing names with SettingsHomeBean, for example logout beside
     * SettingsLogout. They are filled independently.
     */
    public static class SettingBean {


        public String versionUpdating;
        public String aboutUs;
        public String languageSwitch;
        public String helpCenter;
        public String feedback;
        public String logout;
    }

    /**
     * Holds one text whose name is also declared in SettingsHomeBean. Each group must be filled
     * separately.
     */
    public static class SettingsBean {

        public String SettingsReleaseIt;
    }

    /**
     * Every field name starts with Settings. SettingsCancel and SettingsFeedbackCancel are
     * separate, and so are SettingsLanguagePackSaveFailed and SettingsLanguagePackFailedToLoad.
     */
    public static class SettingsHomeBean {

        public String SettingsTitle;
        public String SettingsCancel;
        public String SettingsDone;
        public String SettingsPleaseInput;
        public String SettingsDragHereToDelete;
        public String SettingsQuestionFeedback;

        public String SettingsFeedback;
        public String SettingsFeedbackPleaseSubmitFeedbackData;
        public String SettingsContent;
        public String SettingsUpToThree;
        public String SettingsFeedbackAlbum;
        public String SettingsFeedbackCamera;
        public String SettingsFeedbackCancel;
        public String SettingsSubmit;
        public String SettingsReleaseIt;
        public String SettingsLogout;
        public String SettingsVersionUpdate;
        public String SettingsUpdateImmediately;
        public String SettingsAboutUs;
        public String SettingsLanguageSelection;
        public String SettingsLanguagePleaseInputSelect;
        public String SettingsLanguageSwitching;
        public String SettingsLanguagePackSaveFailed;
        public String SettingsLanguagePackFailedToLoad;
        public String SettingsLanguagePOLMallAround;
        public String SettingsHelpCentre;
        public String SettingsBusinessCooperation;
    }

    /**
     * Three separate outcome texts: success, cancel and error.
     */
    public static class ShareBean {

        public String shareSuccess;
        public String shareCancel;
        public String shareError;
    }

    /**
     * clearAllHistory here differs in name from SeachBean.clearSearchHistory.
     */
    public static class StoreSearchBean {

        public String recentSearch;
        public String pleaseEnterSearchPhrase;
        public String clearAllHistory;
        public String cancel;
        public String confirmed;
        public String ourStoreSellsWell;
    }

    /**
     * updateNow is separate from SettingsHomeBean.SettingsUpdateImmediately.
     */
    public static class VersionUpdateBean {

        public String updateNow;
    }

    /**
     * Holds paired names such as GoodsHotelBookDateInvalid and GoodsHotelBookDateInvalid2, or
     * GoodsHotelBookTotal1 and GoodsHotelBookTotal. Each is its own field. Its four Pay texts
     * repeat in other groups.
     */
    public static class GoodsHotelBookBean {

        public String GoodsHotelBookNavigationTitle;


        public String GoodsHotelBookName;
        public String GoodsHotelBookPleaseInputName;
        public String GoodsHotelBookContact;
        public String GoodsHotelBookPleaseInputContact;
        public String GoodsHotelBookPayTitle;
        public String GoodsHotelBookChoosePayType;
        public String GoodsHotelBookWechatPay;
        public String GoodsHotelBookPayEx;
        public String GoodsHotelBookPayFailure;
        public String GoodsHotelBookPaySuccess;
        public String GoodsHotelBookPayCancel;
        public String GoodsHotelBookPleaseInput;
        public String GoodsHotelBookContactInvalid;
        public String GoodsHotelBookAlipay;
        public String GoodsHotelBookBalance;


        public String GoodsHotelBookFromDate;
        public String GoodsHotelBookToDate;
        public String GoodsHotelBookDateInvalid;
        public String GoodsHotelBookDateInvalid2;
        public String GoodsHotelBookDiscountPrice;
        public String GoodsHotelBookTotal1;

        public String GoodsHotelBookType;

        public String GoodsHotelBookCoupon;
        public String GoodsHotelBookPrice;
        public String GoodsHotelBookNum;
        public String GoodsHotelBookTotal;

    }

    /**
     * HotelType and HotelType2, and HotelEvaluation and HotelEvaluationMore, are distinct fields
     * that must be filled one by one.
     */
    public static class GoodsHotelDetailBean {

        public String GoodsHotelDetailNavigationTitle;
        public String GoodsHotelDetailPrice;
        public String GoodsHotelDetailDiscountPrice;
        public String GoodsHotelDetailNumPerMonth;
        public String GoodsHotelDetailGoodsType;
        public String GoodsHotelDetailAnonymity;
        public String GoodsHotelDetailHotelType;
        public String GoodsHotelDetailHotelType2;
        public String GoodsHotelDetailHotelEvaluation;
        public String GoodsHotelDetailHotelEvaluationMore;
        public String GoodsHotelDetailTitleDetail;
        public String GoodsHotelDetailBook;
        public String GoodsHotelDetailContactSeller;
        public String GoodsHotelDetailNoDataPleaseRefresh;
    }

    /**
     * One of the four groups carrying homePage, shoppingTrolley, my and chat. It also holds color,
     * which no other group declares.
     */
    public static class BuyGoodCarBean {

        public String homePage;
        public String shoppingTrolley;
        public String my;
        public String chat;
        public String pleaseSelectGoods;
        public String preferentialPrice;
        public String productTypes;
        public String count;
        public String total;
        public String pay;
        public String taste;
        public String color;
        public String subtotal;
        public String coupon;
        public String selectAll;
        public String closeAccount;
        public String delete;
        public String selectPayMethod;
        public String contactMerchant;
    }

    /**
     * Its pay outcome texts, paySuccess, payFail, payCancel and payUnusual, are separate from the
     * GoodsHotelBookPay fields. daodian and dabao are used as spelled.
     */
    public static class BuyImmediatelyBean {

        public String coupon;
        public String productTypes;
        public String count;
        public String total;
        public String selectPayMethod;
        public String pay;
        public String addConsignee;
        public String buyImmediately;
        public String dinner;
        public String daodian;
        public String dabao;
        public String paySuccess;
        public String payFail;
        public String payCancel;
        public String payUnusual;
        public String preferentialPrice;
    }

    /**
     * Repeats the four navigation names and adds addressBook. That text is separate from
     * AddressBookBean.addressBook.
     */
    public static class ChatBean {

        public String addressBook;
        public String chat;
        public String my;
        public String homePage;
        public String shoppingTrolley;
    }

    /**
     * The upper-case names such as NO_MORE_DATA_MESSAGE and the NONE_ group look like constants,
     * but they are ordinary non-final instance fields. They start null like the rest and may be
     * reassigned.
     */
    public static class GeneralPromptBean {

        public String GeneralPromptCancel;
        public String GeneralPromptDone;
        public String NO_MORE_DATA_MESSAGE;
        public String HAVE_NO_MESSAGE;
        public String DEFAULT_LOADING_MESSAGE;
        public String UPLOAD_LOADING_MESSAGE;
        public String NETE_ERROR_MESSAGE;
        public String TOKEN_ERROR_MESSAGE;
        public String NETE_REQUEST_ERROR;

        public String success;
        public String fail;
        public String OtoTableCollectionViewNoData;

        public String protocol;

        /**
         * The NONE_ names are used as declared, including NONE_CONTRY, NONE_BANE and
         * NONE_FALLNAME. They are separate fields from NONE_ADDRESS and NONE_ADDRESSB.
         */
        public String NONE_PHONE;
        public String NONE_GOODS;
        public String NONE_ADDRESS;
        public String NONE_STORE;
        public String NONE_TIME;
        public String NONE_PEOPLE;
        public String NONE_CONTRY;
        public String NONE_ID;
        public String NONE_BANE;
        public String NONE_FALLNAME;
        public String NONE_SERVER;
        public String NONE_SPEC;
        public String NONE_COUPONID;
        public String NONE_DOORIMG;
        public String NONE_DOORIN;
        public String NONE_ADDRESSB;
        public String NONE_SHOPNAME;
        public String NONE_SHOPIMG;
        public String NONE_LOGO;
        public String NONE_SHORTNAME;
        public String NONE_STRING;
    }

}
