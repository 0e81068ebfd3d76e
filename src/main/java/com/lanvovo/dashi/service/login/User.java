/*
 * Plain Gson data model. Each field maps to the JSON key in its @SerializedName, and several Java
 * names differ from their keys: follow takes is_follow, cloudId takes cloud_username, cloudSign
 * takes im_usersig and signExpire takes im_usersig_expire. Keys missing from the JSON leave
 * primitives at 0 or false and references at null, so callers must null-check lists and nested
 * models. The static nested models hold the sub-objects and are Serializable like User, so a whole
 * User, parts included, can go through Java serialization. Two static helpers test a raw sex code
 * without needing a User.
 */
package com.lanvovo.dashi.service.login;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.base.SexEnum;
import java.io.Serializable;
import java.util.List;

/**
 * A user (or master) as the server returns it; also the row of the local "user_info_table" that
 * persistence.Mapper reads and writes.
 */
public class User implements Serializable {

    /** Whether a sex code is male (see SexEnum). */
    public static boolean isMale(Integer sex) {
        // A null code returns false before any unboxing, so a missing code counts as neither sex.
        // Passing getSex() autoboxes an int, which is never null.
        return sex != null && sex == SexEnum.MALE.getCode();
    }

    /** Whether a sex code is female (see SexEnum). */
    public static boolean isFemale(Integer sex) {
        // Same null rule as isMale. A code that matches neither SexEnum constant makes both
        // helpers return false.
        return sex != null && sex == SexEnum.FEMALE.getCode();
    }

    /**
     * Set from the mine key when parsed. setMine lets client code overwrite the parsed flag
     * afterwards.
     */
    @SerializedName("mine")
    private boolean mine;
    @SerializedName("fans_count")
    private int fansCount;
    /**
     * Parsed separately from the uid and default_uid keys further down. Nothing in this class
     * keeps the three in step.
     */
    @SerializedName("id")
    private String id;
    /**
     * An int, unlike the boolean flags nearby, so getIsCalendar returns the raw number from the
     * server.
     */
    @SerializedName("is_calendar")
    private int isCalendar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("introduce")
    private String introduce;
    @SerializedName("job_title")
    private String jobTitle;
    @SerializedName("user_type")
    private int userType;
    /**
     * The Java name drops the is_ of the key. The accessors are isFollow and setFollow.
     */
    @SerializedName("is_follow")
    private boolean follow;
    @SerializedName("user_is_first_consume")
    private boolean userIsFirstConsume;
    @SerializedName("is_monthly")
    private boolean monthly;
    /**
     * The raw code is kept as an int. Compare it through isMale or isFemale, which match it
     * against SexEnum codes. If the key is absent, it stays 0.
     */
    @SerializedName("sex")
    private int sex;
    /**
     * Kept as a String, while birthday_time_stamp below is a long. Gson fills each from its own
     * key, so nothing here makes the two agree.
     */
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("working_status")
    private int workingStatus;
    @SerializedName("marital_status")
    private int maritalStatus;
    /**
     * A plain int. Nothing in this class maps it to LiveStatusEnum or any other enum.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("experience")
    private int experience;
    @SerializedName("total_experience")
    private int totalExperience;
    @SerializedName("level")
    private int level;
    @SerializedName("integral")
    private int integral;
    @SerializedName("dynamic")
    private int dynamic;
    @SerializedName("follow_topic")
    private int followTopic;
    @SerializedName("collect_view")
    private int collectView;
    @SerializedName("phone")
    private String phone;
    @SerializedName("care_count")
    private int careCount;
    /**
     * This field and the next two take the cloud_username, im_usersig and im_usersig_expire keys
     * under different Java names. signExpire is a long, so values beyond int range parse.
     */
    @SerializedName("cloud_username")
    private String cloudId;
    @SerializedName("im_usersig")
    private String cloudSign;
    @SerializedName("im_usersig_expire")
    private long signExpire;
    /**
     * createTime and updateTime are longs. Gson would throw JsonSyntaxException if a value past
     * int range were read into an int field.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("update_time")
    private long updateTime;
    @SerializedName("is_mystery_card")
    private int isMysteryCard;
    @SerializedName("history")
    private int history;
    /**
     * From here on the fields have getters only, except score. Their values come from Gson's
     * reflection or from Java deserialization, not from setter calls.
     */
    @SerializedName("teacher")
    private boolean teacher;
    @SerializedName("teacher_enable")
    private boolean teacherEnable;
    @SerializedName("teacher_pause")
    private boolean teacherPause;
    @SerializedName("teacher_freeze")
    private boolean teacherFreeze;
    /**
     * Null when live_roominfo is absent or null, so check it before calling its getters.
     */
    @SerializedName("live_roominfo")
    private LiveRoominfoModel liveRoominfo;
    @SerializedName("living")
    private boolean living;
    @SerializedName("enable_call")
    private boolean enableCall;
    @SerializedName("voc_minute_price")
    private int vocMinutePrice;
    @SerializedName("vip_model")
    private VipModel vipModel;
    @SerializedName("ask")
    private NormalAskModel ask;
    /**
     * Gson builds an ArrayList for a List field. A missing key leaves null rather than an empty
     * list, and the same holds for tags, academic and the other lists.
     */
    @SerializedName("credentials")
    private List<String> credentials;
    @SerializedName("advisory_tips")
    private List<AdvisoryTipsModel> advisoryTips;
    @SerializedName("fm")
    private FMModel fm;
    @SerializedName("live_reward_number")
    private int liveRewardNumber;
    @SerializedName("voc_evaluation_impression")
    private List<VocEvaluationImpressionModel> vocEvaluationImpression;
    @SerializedName("acquire_like")
    private int acquireLike;
    /**
     * A String, so Gson accepts either a JSON string or a number here. Int counters such as
     * acquire_like or like_count instead throw JsonSyntaxException on a non-numeric string.
     */
    @SerializedName("praise_number")
    private String praiseNumber;
    @SerializedName("coupon")
    private CouponModel coupon;
    @SerializedName("tag_icon")
    private String tagIcon;
    @SerializedName("background_avatar")
    private String backgroundAvatar;
    @SerializedName("greet_voc")
    private GreetVocModel greetVoc;
    @SerializedName("celebrity_teacher_icon")
    private String celebrityTeacherIcon;
    @SerializedName("work_year")
    private String workYear;
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("academic")
    private List<String> academic;
    @SerializedName("personality_sign")
    private String personalitySign;
    @SerializedName("answer_count")
    private int answerCount;
    /**
     * The only float field. setScore lets client code replace the parsed value.
     */
    @SerializedName("score")
    private float score;
    @SerializedName("evaluate_total")
    private String evaluateTotal;
    @SerializedName("teacher_assistant")
    private boolean teacherAssistant;
    @SerializedName("attribute_type")
    private int attributeType;
    @SerializedName("attribute_ask")
    private AttributeAskModel attributeAsk;
    @SerializedName("phone_cat")
    private String phoneCat;
    @SerializedName("track")
    private String track;
    @SerializedName("level_image")
    private String levelImage;
    @SerializedName("frame_image")
    private String frameImage;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("free_chat")
    private boolean freeChat;
    @SerializedName("default_uid")
    private String defaultUid;
    /**
     * Read from the top-level live_status key. It is independent of LiveRoominfoModel.status,
     * which comes from inside live_roominfo.
     */
    @SerializedName("live_status")
    private int liveStatus;
    @SerializedName("uid")
    private String uid;
    @SerializedName("teacher_targetval")
    private int teacherTargetval;
    @SerializedName("birthday_time_stamp")
    private long birthdayTimeStamp;
    @SerializedName("location")
    private String location;
    @SerializedName("certification_status")
    private int certificationStatus;
    @SerializedName("live_count")
    private int liveCount;
    @SerializedName("default_avatar")
    private boolean defaultAvatar;
    @SerializedName("amount")
    private long amount;

    /**
     * Accessors return the stored references as they are. Lists and nested models are not copied,
     * so changes made through them change this User.
     */
    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsCalendar() {
        return isCalendar;
    }

    public void setIsCalendar(int isCalendar) {
        this.isCalendar = isCalendar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isUserIsFirstConsume() {
        return userIsFirstConsume;
    }

    public void setUserIsFirstConsume(boolean userIsFirstConsume) {
        this.userIsFirstConsume = userIsFirstConsume;
    }

    /**
     * No setter, unlike the fields declared before and after it, so monthly keeps its parsed
     * value.
     */
    public boolean isMonthly() {
        return monthly;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getWorkingStatus() {
        return workingStatus;
    }

    public void setWorkingStatus(int workingStatus) {
        this.workingStatus = workingStatus;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = totalExperience;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getDynamic() {
        return dynamic;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public int getFollowTopic() {
        return followTopic;
    }

    public void setFollowTopic(int followTopic) {
        this.followTopic = followTopic;
    }

    public int getCollectView() {
        return collectView;
    }

    public void setCollectView(int collectView) {
        this.collectView = collectView;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCareCount() {
        return careCount;
    }

    public void setCareCount(int careCount) {
        this.careCount = careCount;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getCloudSign() {
        return cloudSign;
    }

    public void setCloudSign(String cloudSign) {
        this.cloudSign = cloudSign;
    }

    public long getSignExpire() {
        return signExpire;
    }

    public void setSignExpire(long signExpire) {
        this.signExpire = signExpire;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsMysteryCard() {
        return isMysteryCard;
    }

    public void setIsMysteryCard(int isMysteryCard) {
        this.isMysteryCard = isMysteryCard;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public boolean isTeacher() {
        return teacher;
    }

    public boolean isTeacherEnable() {
        return teacherEnable;
    }

    public boolean isTeacherPause() {
        return teacherPause;
    }

    public boolean isTeacherFreeze() {
        return teacherFreeze;
    }

    public LiveRoominfoModel getLiveRoominfo() {
        return liveRoominfo;
    }

    public boolean isLiving() {
        return living;
    }

    public boolean isEnableCall() {
        return enableCall;
    }

    public int getVocMinutePrice() {
        return vocMinutePrice;
    }

    public VipModel getVipModel() {
        return vipModel;
    }

    public NormalAskModel getAsk() {
        return ask;
    }

    public List<String> getCredentials() {
        return credentials;
    }

    public List<AdvisoryTipsModel> getAdvisoryTips() {
        return advisoryTips;
    }

    public FMModel getFm() {
        return fm;
    }

    public int getLiveRewardNumber() {
        return liveRewardNumber;
    }

    public List<VocEvaluationImpressionModel> getVocEvaluationImpression() {
        return vocEvaluationImpression;
    }

    public int getAcquireLike() {
        return acquireLike;
    }

    public String getPraiseNumber() {
        return praiseNumber;
    }

    public CouponModel getCoupon() {
        return coupon;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getBackgroundAvatar() {
        return backgroundAvatar;
    }

    public GreetVocModel getGreetVoc() {
        return greetVoc;
    }

    public String getCelebrityTeacherIcon() {
        return celebrityTeacherIcon;
    }

    public String getWorkYear() {
        return workYear;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getAcademic() {
        return academic;
    }

    public String getPersonalitySign() {
        return personalitySign;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getEvaluateTotal() {
        return evaluateTotal;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isTeacherAssistant() {
        return teacherAssistant;
    }

    public int getAttributeType() {
        return attributeType;
    }

    public AttributeAskModel getAttributeAsk() {
        return attributeAsk;
    }

    public String getPhoneCat() {
        return phoneCat;
    }

    public String getTrack() {
        return track;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isFreeChat() {
        return freeChat;
    }

    public String getDefaultUid() {
        return defaultUid;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getUid() {
        return uid;
    }

    public int getTeacherTargetval() {
        return teacherTargetval;
    }

    public long getBirthdayTimeStamp() {
        return birthdayTimeStamp;
    }

    public String getLocation() {
        return location;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public boolean isDefaultAvatar() {
        return defaultAvatar;
    }

    public long getAmount() {
        return amount;
    }


    /**
     * Holds the ask sub-object. finalPrice and askTeacherIsDiscount are ints, so a JSON value with
     * a fractional part fails to parse, and the discount flag is returned as its raw number.
     */
    public static class NormalAskModel implements Serializable {

    @SerializedName("final_price")
    private int finalPrice;
    @SerializedName("ask_teacher_discount_desc")
    private String askTeacherDiscountDesc;
    @SerializedName("ask_teacher_is_discount")
    private int askTeacherIsDiscount;

    public int getFinalPrice() {
        return finalPrice;
    }

    public String getAskTeacherDiscountDesc() {
        return askTeacherDiscountDesc;
    }

    public int getAskTeacherIsDiscount() {
        return askTeacherIsDiscount;
    }




    }

    /**
     * status is an int and isVideo a String. If status is passed to LiveStatusEnum.mapping, codes
     * other than 0 to 3 give null. id, live_id, im_group_id and uid are separate strings with no
     * link between them here.
     */
    public static class LiveRoominfoModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("live_id")
    private String liveId;
    @SerializedName("im_group_id")
    private String imGroupId;
    @SerializedName("status")
    private int status;
    @SerializedName("title")
    private String title;
    @SerializedName("online_num")
    private int onlineNum;
    @SerializedName("uid")
    private String uid;
    @SerializedName("is_video")
    private String isVideo;

    public String getId() {
        return id;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public String getUid() {
        return uid;
    }

    public String getIsVideo() {
        return isVideo;
    }
    }

    /**
     * Only the name key of each advisory_tips element is read. Gson ignores any other keys in the
     * element.
     */
    public static class AdvisoryTipsModel implements Serializable {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }


    }

    /**
     * Holds the teacher_uid, name and id of the fm object, all as strings. Each is null when its
     * key is missing.
     */
    public static class FMModel implements Serializable {

    @SerializedName("teacher_uid")
    private String teacherUid;
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;

    public String getTeacherUid() {
        return teacherUid;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }




    }

    /**
     * word is an int, not text, so each element carries two numbers. A word value that is not
     * numeric makes parsing of the whole User fail.
     */
    public static class VocEvaluationImpressionModel implements Serializable {

    @SerializedName("word")
    private int word;
    @SerializedName("num")
    private int num;

    public int getWord() {
        return word;
    }

    public int getNum() {
        return num;
    }




    }

    /**
     * The money fields are Strings, so Gson accepts them as JSON strings or numbers and no
     * rounding to an int happens here.
     */
    public static class CouponModel implements Serializable {

    @SerializedName("coupon_amount")
    private String couponAmount;
    @SerializedName("amount")
    private String amount;
    @SerializedName("mininum")
    private String mininum;
    /**
     * Seconds: the coupon's end (epoch) and how long it stays valid.
     */
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("expired")
    private long expired;

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getMininum() {
        return mininum;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getExpired() {
        return expired;
    }




    }

    /**
     * Wraps only ask_link. attributeAsk is null whenever attribute_ask is omitted, whatever
     * attributeType holds.
     */
    public static class AttributeAskModel implements Serializable {
        @SerializedName("ask_link")
        private String askLink;

        public String getAskLink() {
            return askLink;
        }
    }

    /**
     * media_time is an int and media_src a string. A greeting without media_time keeps 0.
     */
    public static class GreetVocModel implements Serializable {

    @SerializedName("media_time")
    private int mediaTime;
    @SerializedName("media_src")
    private String mediaSrc;

    public int getMediaTime() {
        return mediaTime;
    }

    public String getMediaSrc() {
        return mediaSrc;
    }




    }
}

