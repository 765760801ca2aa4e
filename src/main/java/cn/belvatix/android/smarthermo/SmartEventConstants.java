/*
 * Holds a fixed set of string constants grouped by screen. Each one is a public static final field
 * whose value spells its own identifier character for character, except the two lowercase
 * snake-case values at the top. The class has no methods and no changing state, and other code
 * reads the fields directly. Because every field is a compile-time constant, the Java compiler
 * copies its value into each class that references it, so an edited value takes effect only in
 * classes recompiled afterwards. Most names follow Page<Screen>_<Kind><Element>_<Action>, where
 * the action is Click, Selected, Drag or Swipe.
 */
package cn.belvatix.android.smarthermo;

/**
 * No constructor is declared and the class is not final, so Java supplies a public no-argument
 * constructor and the class can be instantiated or extended even though every member is static.
 * Reference the fields through the class name.
 */
public class SmartEventConstants {

    /**
     * These two values break the rule that a value equals its field name. They are lowercase words
     * joined by underscores, while the identifiers are uppercase, so code that rebuilds a value
     * from a field name gets a different string for this pair.
     */
    public static final String EARMO_SP_WITH_CACHE = "earmo_sp_with_cache";
    public static final String EARMO_SP_NO_CACHE = "earmo_sp_no_cache";

    /**
     * The bare page value has no underscore and no action suffix. Every constant in this block
     * starts with this text plus an underscore, so splitting any of them at the first underscore
     * yields this page value.
     */
    public static final String PageHome = "PageHome";
    public static final String PageHome_ButtonUpgrate_Click = "PageHome_ButtonUpgrate_Click";
    public static final String PageHome_ButtonIgnoreUpgrate_Click = "PageHome_ButtonIgnoreUpgrate_Click";
    public static final String PageHome_ButtonMoreAboutGrowp_Click = "PageHome_ButtonMoreAboutGrowp_Click";
    public static final String PageHome_ButtonPairGrowp_Click = "PageHome_ButtonPairGrowp_Click";
    /**
     * String comparison in Java is case-sensitive. This value ends in lowercase click, so it
     * equals only that exact spelling and not a form ending in _Click like its neighbours.
     */
    public static final String PageHome_ButtonConnectGrowp_click = "PageHome_ButtonConnectGrowp_click";
    public static final String PageHome_ButtonDeviceOff_Click = "PageHome_ButtonDeviceOff_Click";
    public static final String PageHome_ButtonDeviceOn_Click = "PageHome_ButtonDeviceOn_Click";
    /**
     * The Growp Off and On values are separate strings from the plain DeviceOff and DeviceOn pair
     * above, so neither pair ever compares equal to the other.
     */
    public static final String PageHome_ButtonDeviceGrowpOff_Click = "PageHome_ButtonDeviceGrowpOff_Click";
    public static final String PageHome_ButtonDeviceGrowpOn_Click = "PageHome_ButtonDeviceGrowpOn_Click";
    public static final String PageHome_ButtonFAQ_Click = "PageHome_ButtonFAQ_Click";
    public static final String PageHome_ButtonChangeBaby_Click = "PageHome_ButtonChangeBaby_Click";
    public static final String PageHome_ButtonChangeSingle_Click = "PageHome_ButtonChangeSingle_Click";
    public static final String PageHome_ButtonChangeAll_Click = "PageHome_ButtonChangeAll_Click";
    public static final String PageHome_ButtonVaccineDetails_Click = "PageHome_ButtonVaccineDetails_Click";
    public static final String PageHome_ButtonDeleteRecordTag_Click = "PageHome_ButtonDeleteRecordTag_Click";
    public static final String PageHome_ButtonDeleteTempTag_Click = "PageHome_ButtonDeleteTempTag_Click";
    public static final String PageHome_ButtonDeleteTipsTag_Click = "PageHome_ButtonDeleteTipsTag_Click";
    public static final String PageHome_ButtonEditRecordTag_Click = "PageHome_ButtonEditRecordTag_Click";
    public static final String PageHome_ButtonDeleteMultiTag_Click = "PageHome_ButtonDeleteMultiTag_Click";
    /**
     * This is the only value in the block without a Click or click ending. It has just two
     * underscore-separated parts, so a split that expects page, element and action finds no
     * element here.
     */
    public static final String PageHome_Swipe = "PageHome_Swipe";
    public static final String PageHome_ButtonCover_Click = "PageHome_ButtonCover_Click";

    /**
     * From here through App, the values have no Page prefix and no underscore at all. A split at
     * the first underscore returns the whole string, so any grouping by page has to treat these on
     * their own.
     */
    public static final String AddBabyBasicInfo = "AddBabyBasicInfo";
    public static final String AddBabyBirthAge = "AddBabyBirthAge";
    public static final String AddBabyBirthWeight = "AddBabyBirthWeight";
    public static final String AddBabyBirthHeight = "AddBabyBirthHeight";
    public static final String AddBabyBirthHead = "AddBabyBirthHead";
    public static final String AddBabyPhotoSuccessful = "AddBabyPhotoSuccessful";
    public static final String AddBabyDailyBanner = "AddBabyDailyBanner";

    public static final String PairedEarmoSuccessful = "PairedEarmoSuccessful";
    public static final String PairedGrowpSuccessful = "PairedGrowpSuccessful";
    public static final String AddDailyRecord = "AddDailyRecord";
    public static final String AddVaccineRecord = "AddVaccineRecord";
    public static final String FiveStarReview = "FiveStarReview";

    public static final String DeleteWeightinList = "DeleteWeightinList";
    public static final String DeleteHeightinList = "DeleteHeightinList";
    public static final String DeleteHeadinList = "DeleteHeadinList";
    public static final String UploadPhotoFail = "UploadPhotoFail";
    public static final String UploadFromEarmo = "UploadFromEarmo";
    public static final String UploadFromGrowp = "UploadFromGrowp";
    public static final String UpgradeApp = "UpgradeApp";
    public static final String UpgradeFirmware = "UpgradeFirmware";
    public static final String UploadHomePageBanner = "UploadHomePageBanner";

    public static final String Session = "Session";
    public static final String App = "App";

    public static final String PageWelcome = "PageWelcome";

    /**
     * PageMe is also the opening text of PageMember, PageMessageCenter and the PageMeasure_
     * values, so a startsWith test on PageMe alone matches those too. Only the prefix PageMe_
     * picks out just the seven button values below.
     */
    public static final String PageMe = "PageMe";
    public static final String PageMe_ButtonMessage_Click = "PageMe_ButtonMessage_Click";
    public static final String PageMe_ButtonUserProfile_Click = "PageMe_ButtonUserProfile_Click";
    public static final String PageMe_ButtonMyBaby_Click = "PageMe_ButtonMyBaby_Click";
    public static final String PageMe_ButtonMyEarmo_Click = "PageMe_ButtonMyEarmo_Click";
    public static final String PageMe_ButtonContact_Click = "PageMe_ButtonContact_Click";
    public static final String PageMe_ButtonMonitor_Click = "PageMe_ButtonMonitor_Click";
    public static final String PageMe_ButtonSettings_Click = "PageMe_ButtonSettings_Click";

    /**
     * PageBaby is the opening text of the PageBabyProfile_ values declared near the end, so the
     * prefix must include the underscore to keep the two groups apart. The diary value uses the
     * View…_Selected form rather than Button…_Click.
     */
    public static final String PageBaby = "PageBaby";
    public static final String PageBaby_ButtonChangeBaby_Click = "PageBaby_ButtonChangeBaby_Click";
    public static final String PageBaby_ButtonPhoto_Click = "PageBaby_ButtonPhoto_Click";
    public static final String PageBaby_ButtonGrowthCurve_Click = "PageBaby_ButtonGrowthCurve_Click";
    public static final String PageBaby_ButtonBabyProfile_Click = "PageBaby_ButtonBabyProfile_Click";
    public static final String PageBaby_ButtonDiary_Click = "PageBaby_ButtonDiary_Click";
    public static final String PageBaby_ViewDiary_Selected = "PageBaby_ViewDiary_Selected";

    /**
     * This value and the three Add values after it sit together but share no prefix. The Add
     * values carry no underscore, so only this one and the sign-out value split into page, element
     * and action.
     */
    public static final String PageUserProfile_ButtonRelationship_Click = "PageUserProfile_ButtonRelationship_Click";
    public static final String AddNickname = "AddNickname";
    public static final String AddFamilyRole = "AddFamilyRole";
    public static final String AddProfilePic = "AddProfilePic";
    /**
     * This prefix is spelled PageUserProfiel_ exactly as written. A test for PageUserProfile_ does
     * not match it, so the two profile action values fall into different groups under a prefix
     * split.
     */
    public static final String PageUserProfiel_ButtonSignout_Click = "PageUserProfiel_ButtonSignout_Click";

    /**
     * PagePair, PageMember and PageModifyMember are bare page values, and no action value in this
     * class starts with any of them followed by an underscore.
     */
    public static final String PagePair = "PagePair";

    public static final String PageMember = "PageMember";
    public static final String PageModifyMember = "PageModifyMember";

    /**
     * Neither PageDiary nor PageCover has a bare page value in this class, yet both action values
     * still follow the Page<Screen>_Button…_Click form.
     */
    public static final String PageDiary_ButtonEdit_Click = "PageDiary_ButtonEdit_Click";
    public static final String PageCover_ButtonUploadphoto_Click = "PageCover_ButtonUploadphoto_Click";

    /**
     * The record action values below start with PageRecord_. That prefix matches neither bare page
     * value, PageAddRecord or PageModifyRecord, so those pages cannot be recovered from an action
     * value by prefix.
     */
    public static final String PageAddRecord = "PageAddRecord";
    public static final String PageRecord_ButtonDate_Click = "PageRecord_ButtonDate_Click";
    public static final String PageRecord_ButtonTime_Click = "PageRecord_ButtonTime_Click";
    public static final String PageRecord_ViewTemperature_Selected = "PageRecord_ViewTemperature_Selected";
    public static final String PageRecord_ViewSleep_Selected = "PageRecord_ViewSleep_Selected";
    public static final String PageRecord_ViewDiet_Selected = "PageRecord_ViewDiet_Selected";
    public static final String PageRecord_ViewMedicine_Selected = "PageRecord_ViewMedicine_Selected";
    public static final String PageRecord_ViewSymptom_Selected = "PageRecord_ViewSymptom_Selected";
    public static final String PageRecord_ViewMeasure_Selected = "PageRecord_ViewMeasure_Selected";

    public static final String PageModifyRecord = "PageModifyRecord";

    /**
     * None of the device actions start with PageMyDevice. They are split between the PageMyEarmo_
     * and PageMyGrowp_ prefixes, and Earmo has a single Unit button where Growp has separate
     * HeightUnit and WeightUnit buttons.
     */
    public static final String PageMyDevice = "PageMyDevice";
    public static final String PageMyEarmo_ButtonUpdate_Click = "PageMyEarmo_ButtonUpdate_Click";
    public static final String PageMyEarmo_ButtonPair_Click = "PageMyEarmo_ButtonPair_Click";
    public static final String PageMyEarmo_ButtonUnit_Click = "PageMyEarmo_ButtonUnit_Click";
    public static final String PageMyEarmo_ButtonUnpair_Click = "PageMyEarmo_ButtonUnpair_Click";
    public static final String PageMyGrowp_ButtonUpdate_Click = "PageMyGrowp_ButtonUpdate_Click";
    public static final String PageMyGrowp_ButtonHeightUnit_Click = "PageMyGrowp_ButtonHeightUnit_Click";
    public static final String PageMyGrowp_ButtonWeightUnit_Click = "PageMyGrowp_ButtonWeightUnit_Click";
    public static final String PageMyGrowp_ButtonPair_Click = "PageMyGrowp_ButtonPair_Click";
    public static final String PageMyGrowp_ButtonUnpair_Click = "PageMyGrowp_ButtonUnpair_Click";

    /**
     * The growth curve values come in height, weight and head triples for View…_Selected,
     * ButtonRecord… and Button…Tips. The Tips triple is declared in height, head, weight order;
     * Java gives field order no meaning, only the strings matter.
     */
    public static final String PageGrowthCurve_ViewHeight_Selected = "PageGrowthCurve_ViewHeight_Selected";
    public static final String PageGrowthCurve_ViewWeight_Selected = "PageGrowthCurve_ViewWeight_Selected";
    public static final String PageGrowthCurve_ViewHead_Selected = "PageGrowthCurve_ViewHead_Selected";
    public static final String PageGrowthCurve_ButtonRecordHeight_Click = "PageGrowthCurve_ButtonRecordHeight_Click";
    public static final String PageGrowthCurve_ButtonRecordWeight_Click = "PageGrowthCurve_ButtonRecordWeight_Click";
    public static final String PageGrowthCurve_ButtonRecordHead_Click = "PageGrowthCurve_ButtonRecordHead_Click";
    public static final String PageGrowthCurve_ButtonHeightTips_Click = "PageGrowthCurve_ButtonHeightTips_Click";
    public static final String PageGrowthCurve_ButtonHeadTips_Click = "PageGrowthCurve_ButtonHeadTips_Click";
    public static final String PageGrowthCurve_ButtonWeightTips_Click = "PageGrowthCurve_ButtonWeightTips_Click";
    public static final String PageGrowthCurve_ButtonData_Click = "PageGrowthCurve_ButtonData_Click";
    public static final String PageGrowthCurve_ButtonList_Click = "PageGrowthCurve_ButtonList_Click";

    /**
     * Each Birth variant ends with the same text as its plain Add counterpart. For example,
     * ButtonBirthAddWeight_Click and ButtonAddWeight_Click both end in AddWeight_Click, so a
     * suffix test on that text matches both.
     */
    public static final String PageGrowthList_ButtonAddWeight_Click = "PageGrowthList_ButtonAddWeight_Click";
    public static final String PageGrowthList_ButtonAddHeight_Click = "PageGrowthList_ButtonAddHeight_Click";
    public static final String PageGrowthList_ButtonAddHead_Click = "PageGrowthList_ButtonAddHead_Click";
    public static final String PageGrowthList_ButtonBirthAddWeight_Click = "PageGrowthList_ButtonBirthAddWeight_Click";
    public static final String PageGrowthList_ButtonBirthAddHeight_Click = "PageGrowthList_ButtonBirthAddHeight_Click";
    public static final String PageGrowthList_ButtonBirthAddHead_Click = "PageGrowthList_ButtonBirthAddHead_Click";
    public static final String PageGrowthList_ButtonEditWeight_Click = "PageGrowthList_ButtonEditWeight_Click";
    public static final String PageGrowthList_ButtonEditHeight_Click = "PageGrowthList_ButtonEditHeight_Click";
    public static final String PageGrowthList_ButtonEditHead_Click = "PageGrowthList_ButtonEditHead_Click";
    public static final String PageGrowthList_ButtonGrowthCurve_Click = "PageGrowthList_ButtonGrowthCurve_Click";

    /**
     * PageContact is the opening text of PageContactUs. startsWith on PageContact therefore
     * matches all seven values here, while PageContact_ matches only the upload-logs value and
     * PageContactUs_ matches only the other five actions.
     */
    public static final String PageContactUs = "PageContactUs";
    public static final String PageContactUs_ButtonPhoneNumber_Click = "PageContactUs_ButtonPhoneNumber_Click";
    public static final String PageContactUs_ButtonQQ_Click = "PageContactUs_ButtonQQ_Click";
    public static final String PageContactUs_ButtonWechat_Click = "PageContactUs_ButtonWechat_Click";
    public static final String PageContactUs_ButtonEmail_Click = "PageContactUs_ButtonEmail_Click";
    public static final String PageContactUs_ButtonFeedback_Click = "PageContactUs_ButtonFeedback_Click";
    public static final String PageContact_ButtonUploadLogs_Click = "PageContact_ButtonUploadLogs_Click";

    public static final String PageMyBaby_ButtonAddBaby_Click = "PageMyBaby_ButtonAddBaby_Click";
    public static final String PageMyBaby_ButtonEditBaby_Click = "PageMyBaby_ButtonEditBaby_Click";
    public static final String PageMyBaby_ButtonDeleteBaby_Click = "PageMyBaby_ButtonDeleteBaby_Click";

    /**
     * The bare page values here are interleaved with action values. The four PageSettings_ actions
     * are declared much further down, but field position does not affect any value.
     */
    public static final String PageMessageCenter = "PageMessageCenter";
    public static final String PageSettings = "PageSettings";
    public static final String PageAbout = "PageAbout";
    public static final String PageVaccine_ViewBaby_Selected = "PageVaccine_ViewBaby_Selected";
    public static final String PageVaccine_ButtonVaccineDetails_Click = "PageVaccine_ButtonVaccineDetails_Click";
    public static final String PageVaccine_ButtonFinishVaccine_Click = "PageVaccine_ButtonFinishVaccine_Click";
    public static final String PageVaccine_ButtonDeleteFinishedVaccine_Click = "PageVaccine_ButtonDeleteFinishedVaccine_Click";
    /**
     * These three values spell Buttton with three t's. A text search for _Button_ or _ButtonBasic
     * finds none of them; only the literal spelling matches.
     */
    public static final String PageVaccine_ButttonBasic_Click = "PageVaccine_ButttonBasic_Click";
    public static final String PageVaccine_ButttonAdvanced_Click = "PageVaccine_ButttonAdvanced_Click";
    public static final String PageVaccine_ButttonMore_Click = "PageVaccine_ButttonMore_Click";
    public static final String PageDiscover = "PageDiscover";
    public static final String PageDiscover_ButtonGrowthCurve_Click = "PageDiscover_ButtonGrowthCurve_Click";
    public static final String PageDiscover_ButtonHeightPredict_Click = "PageDiscover_ButtonHeightPredict_Click";
    public static final String PageDiscover_ButtonVaccine_Click = "PageDiscover_ButtonVaccine_Click";
    public static final String PageAccount = "PageAccount";
    public static final String PageModifyPassword = "PageModifyPassword";
    public static final String PageBindAccount = "PageBindAccount";
    /**
     * PageHeightPredict has no bare page value. Its ViewBaby_Selected element text also appears
     * under the PageVaccine_ prefix, so the element part alone does not identify the page.
     */
    public static final String PageHeightPredict_ButtonAdd_Click = "PageHeightPredict_ButtonAdd_Click";
    public static final String PageHeightPredict_ButtonModify_Click = "PageHeightPredict_ButtonModify_Click";
    public static final String PageHeightPredict_ViewBaby_Selected = "PageHeightPredict_ViewBaby_Selected";

    /**
     * PageAddMember is bare, while PageMore_ and PageFamilyMember_ have actions but no bare value.
     * PageFamilyMember_ and PageMore_ both end in ButtonAdd_Click, so that suffix alone does not
     * tell the pages apart.
     */
    public static final String PageAddMember = "PageAddMember";
    public static final String PageMore_ButtonAdd_Click = "PageMore_ButtonAdd_Click";
    public static final String PageMore_ButtonUnsubscribe_Click = "PageMore_ButtonUnsubscribe_Click";
    public static final String PageFamilyMember_ButtonHistory_Click = "PageFamilyMember_ButtonHistory_Click";
    public static final String PageFamilyMember_ButtonAdd_Click = "PageFamilyMember_ButtonAdd_Click";

    /**
     * Both monitor values share the PageMonitor_ prefix and differ only in Add versus Delete
     * within the element part.
     */
    public static final String PageMonitor_ButtonAddMember_Click = "PageMonitor_ButtonAddMember_Click";
    public static final String PageMonitor_ButtonDeleteMember_Click = "PageMonitor_ButtonDeleteMember_Click";

    public static final String PageInvitation_ButtonSendInvitation_Click = "PageInvitation_ButtonSendInvitation_Click";
    public static final String PageEditFamilyMember_ButtonSave_Click = "PageEditFamilyMember_ButtonSave_Click";

    /**
     * For measure, sleep and temperature, each _Drag value pairs with a _Click value sharing the
     * same element text, so only the action suffix tells them apart. The wake-up pair is the
     * exception: ButtonDragWakeup_Drag and ButtonSelectWakeup_Click have different element text as
     * well.
     */
    public static final String PageMeasure_ButtonSelectHeight_Drag = "PageMeasure_ButtonSelectHeight_Drag";
    public static final String PageMeasure_ButtonSelectWeight_Drag = "PageMeasure_ButtonSelectWeight_Drag";
    public static final String PageMeasure_ButtonSelectHead_Drag = "PageMeasure_ButtonSelectHead_Drag";
    public static final String PageMeasure_ButtonSelectHeight_Click = "PageMeasure_ButtonSelectHeight_Click";
    public static final String PageMeasure_ButtonSelectWeight_Click = "PageMeasure_ButtonSelectWeight_Click";
    public static final String PageMeasure_ButtonSelectHead_Click = "PageMeasure_ButtonSelectHead_Click";
    public static final String PageSleep_ButtonSelectBedtime_Drag = "PageSleep_ButtonSelectBedtime_Drag";
    public static final String PageSleep_ButtonDragWakeup_Drag = "PageSleep_ButtonDragWakeup_Drag";
    public static final String PageSleep_ButtonSelectBedtime_Click = "PageSleep_ButtonSelectBedtime_Click";
    public static final String PageSleep_ButtonSelectWakeup_Click = "PageSleep_ButtonSelectWakeup_Click";
    public static final String PageTemperature_ButtonSelectTemp_Drag = "PageTemperature_ButtonSelectTemp_Drag";
    public static final String PageTemperature_ButtonSelectTemp_Click = "PageTemperature_ButtonSelectTemp_Click";

    /**
     * These values begin with PageBaby as well as PageBabyProfile_, so code grouping by the
     * shorter page must compare up to the underscore to avoid absorbing them.
     */
    public static final String PageBabyProfile_ButtonSave_Click = "PageBabyProfile_ButtonSave_Click";
    public static final String PageBabyProfile_ButtonPhoto_Click = "PageBabyProfile_ButtonPhoto_Click";

    /**
     * These four complete the PageSettings group whose bare value is declared further up, and each
     * splits cleanly into page, button and Click.
     */
    public static final String PageSettings_ButtonTutorial_Click = "PageSettings_ButtonTutorial_Click";
    public static final String PageSettings_ButtonWeight_Click = "PageSettings_ButtonWeight_Click";
    public static final String PageSettings_ButtonHeightandHead_Click = "PageSettings_ButtonHeightandHead_Click";
    public static final String PageSettings_ButtonFAQ_Click = "PageSettings_ButtonFAQ_Click";

}
