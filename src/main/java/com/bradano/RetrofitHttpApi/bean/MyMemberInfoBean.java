/*
 * Holds a member-information response as a tree of plain mutable holders: an outer object with a
 * numeric code, a message and a DataBean payload, and DataBean in turn holds UserBean, StatisBean,
 * RlistBean and TotalNumBean next to many flat string fields. Every field is private, with a
 * public getter and setter that only read or assign it, with no validation, defaults or derived
 * values. The nested types are static, so each can be built and filled on its own without an
 * enclosing instance. The only links between objects are the references set into DataBean and into
 * the envelope. Many fields are declared String and others Object, so any typed use needs parsing
 * or a runtime check by the caller.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Keeps only the envelope, and all member values sit inside DataBean. Reading a user's uid takes
 * getData().getUser().getUid(), and any link in that chain may be null because nothing here
 * creates the nested objects. None of these classes implements Serializable, so writing them
 * through an ObjectOutputStream fails with NotSerializableException.
 */
public class MyMemberInfoBean {

    /**
     * A primitive int, so before setCode it reads 0 rather than null, and a caller testing code
     * cannot tell an unset value from a stored 0.
     */
    private int code;
    private String message;
    /**
     * getData returns this same DataBean instance, not a copy, so changes made through the
     * returned object's setters are seen by every holder of this envelope.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Values whose names end in _num, such as resume_inform_num and sysmsg_num, are typed String,
     * so any arithmetic needs an explicit parse. A null value must be handled by the caller first,
     * since Integer.parseInt(null) throws NumberFormatException rather than returning 0.
     */
    public static class DataBean {

        private UserBean user;
        private StatisBean statis;
        /**
         * signstate, is_resume and is_integrity are Strings rather than booleans, so tests need
         * equals, not ==, which compares references. Putting the constant on the left, as in
         * CONSTANT.equals(getIs_resume()), yields false instead of throwing when the field is
         * null.
         */
        private String signstate;
        private String is_resume;
        private String is_integrity;
        private String resume_inform_num;
        private String certjob_inform_num;
        private String integral_job_help;
        /**
         * total_num and statis are separate holders, and nothing here computes the values in one
         * from the other, so each has to be filled on its own.
         */
        private TotalNumBean total_num;
        private String user_sqintegrity;
        /**
         * Holds one RlistBean reference rather than a collection, so it carries a single group of
         * id, name, lastupdate and jobstatus.
         */
        private RlistBean rlist;
        /**
         * DataBean, UserBean and StatisBean each declare their own integrity field. They are
         * independent: setting one never updates the others, and which one a reader uses decides
         * the value it gets.
         */
        private String integrity;
        private String sysmsg_num;
        /**
         * binding_wx and binding_wx_nickname, like the qq pair, are separate fields with separate
         * setters. Nothing keeps a nickname consistent with its binding value, so changing one and
         * not the other leaves them out of step.
         */
        private String binding_wx;
        private String binding_qq;

        public String getBinding_qq_nickname() {
            return binding_qq_nickname;
        }

        public void setBinding_qq_nickname(String binding_qq_nickname) {
            this.binding_qq_nickname = binding_qq_nickname;
        }

        /**
         * Declared after its accessors. In Java the position of an instance field declaration does
         * not affect methods that use it, and none of these fields has an initializer, so the
         * interleaving of fields and methods throughout these classes is layout with no effect on
         * behaviour.
         */
        private String binding_qq_nickname;

        public String getBinding_wx_nickname() {
            return binding_wx_nickname;
        }

        public void setBinding_wx_nickname(String binding_wx_nickname) {
            this.binding_wx_nickname = binding_wx_nickname;
        }

        private String binding_wx_nickname;

        public String getIntegral_job_help() {
            return integral_job_help;
        }

        public void setIntegral_job_help(String integral_job_help) {
            this.integral_job_help = integral_job_help;
        }

        public TotalNumBean getTotal_num() {
            return total_num;
        }

        public void setTotal_num(TotalNumBean total_num) {
            this.total_num = total_num;
        }

        public String getUser_sqintegrity() {
            return user_sqintegrity;
        }

        public void setUser_sqintegrity(String user_sqintegrity) {
            this.user_sqintegrity = user_sqintegrity;
        }

        public String getIntegrity() {
            return integrity;
        }

        public void setIntegrity(String integrity) {
            this.integrity = integrity;
        }

        public String getSysmsg_num() {
            return sysmsg_num;
        }

        public void setSysmsg_num(String sysmsg_num) {
            this.sysmsg_num = sysmsg_num;
        }

        public String getBinding_wx() {
            return binding_wx;
        }

        public void setBinding_wx(String binding_wx) {
            this.binding_wx = binding_wx;
        }

        public String getBinding_qq() {
            return binding_qq;
        }

        public void setBinding_qq(String binding_qq) {
            this.binding_qq = binding_qq;
        }

        /**
         * Like every getter here, returns the stored reference. setUser(null) is accepted and
         * makes later getUser calls return null, since no setter rejects or replaces null.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public StatisBean getStatis() {
            return statis;
        }

        public void setStatis(StatisBean statis) {
            this.statis = statis;
        }

        public String getSignstate() {
            return signstate;
        }

        public void setSignstate(String signstate) {
            this.signstate = signstate;
        }

        public RlistBean getRlist() {
            return rlist;
        }

        public void setRlist(RlistBean rlist) {
            this.rlist = rlist;
        }

        public String getIs_resume() {
            return is_resume;
        }

        public void setIs_resume(String is_resume) {
            this.is_resume = is_resume;
        }

        public String getIs_integrity() {
            return is_integrity;
        }

        public void setIs_integrity(String is_integrity) {
            this.is_integrity = is_integrity;
        }

        public String getResume_inform_num() {
            return resume_inform_num;
        }

        public void setResume_inform_num(String resume_inform_num) {
            this.resume_inform_num = resume_inform_num;
        }

        public String getCertjob_inform_num() {
            return certjob_inform_num;
        }

        public void setCertjob_inform_num(String certjob_inform_num) {
            this.certjob_inform_num = certjob_inform_num;
        }

        /**
         * Mixes String fields with Object fields. The String ones can be used directly, while each
         * Object one holds whatever its setter was given. Code reading them has to check the
         * runtime type, for example with instanceof String, before casting, or a wrong cast throws
         * ClassCastException.
         */
        public static class UserBean {

            private String uid;
            private String did;
            private String username;
            /**
             * mobile and moblie (below) are two separate fields with their own accessors.
             * getMobile never reads moblie, so a value set through one setter is invisible through
             * the other getter.
             */
            private String mobile;
            private String email;
            private String nametype;
            private String name;
            private String photo;
            private String phototype;
            private String info_status;
            private String integrity;
            private String idcard_status;
            /**
             * email_status, moblie_status and idcard_status are also declared in StatisBean, and
             * the copies here are independent of those, so updating one holder leaves the other
             * unchanged.
             */
            private String moblie_status;
            private String email_status;
            private String r_status;
            private String wxewm;
            private String expect;
            private String status;
            /**
             * Typed Object here but String in RlistBean, so moving a value between the two needs
             * an explicit conversion. String.valueOf(Object), for example, turns a null into the
             * four-letter text "null" rather than keeping it null.
             */
            private Object lastupdate;
            private String exp_n;
            /**
             * sex_n is a String while sex, declared further down, is an Object. The two are stored
             * separately, and exp_n and exp follow the same String/Object split.
             */
            private String sex_n;
            private String def_job;
            private String moblie;

            /**
             * hy_dy is typed Object while email_dy and msg_dy are Strings, so code treating the
             * three alike needs a check and cast, or String.valueOf, for this one.
             */
            public Object getHy_dy() {
                return hy_dy;
            }

            public void setHy_dy(Object hy_dy) {
                this.hy_dy = hy_dy;
            }

            private Object hy_dy;


            /**
             * photo is a String, while photo_n and resume_photo are Object. The three are stored
             * independently, so setting photo leaves the other two unchanged.
             */
            public Object getPhoto_n() {
                return photo_n;
            }

            public void setPhoto_n(Object photo_n) {
                this.photo_n = photo_n;
            }

            private Object photo_n;

            public Object getRetire() {
                return retire;
            }

            public void setRetire(Object retire) {
                this.retire = retire;
            }

            public Object getRetire_pic() {
                return retire_pic;
            }

            public void setRetire_pic(Object retire_pic) {
                this.retire_pic = retire_pic;
            }

            public String getRetire_status() {
                return retire_status;
            }

            public void setRetire_status(String retire_status) {
                this.retire_status = retire_status;
            }

            public Object getRetirebody() {
                return retirebody;
            }

            public void setRetirebody(Object retirebody) {
                this.retirebody = retirebody;
            }

            /**
             * Of the four retire fields only retire_status is a String, while retire, retire_pic
             * and retirebody are Object. No setter keeps them in step, so a status can be present
             * while its picture or body is null.
             */
            private Object retire;
            private Object retire_pic;
            private String retire_status;
            private Object retirebody;

            public String getSex_n() {
                return sex_n;
            }

            public void setSex_n(String sex_n) {
                this.sex_n = sex_n;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }


            public Object getQq() {
                return qq;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            /**
             * qq here is an Object, separate from DataBean's binding_qq and binding_qq_nickname
             * Strings, so changing one of them has no effect on the others.
             */
            private Object qq;



            public String getExp_n() {
                return exp_n;
            }

            public void setExp_n(String exp_n) {
                this.exp_n = exp_n;
            }

            public Object getLiving() {
                return living;
            }

            public void setLiving(Object living) {
                this.living = living;
            }

            public Object getDomicile() {
                return domicile;
            }

            public void setDomicile(Object domicile) {
                this.domicile = domicile;
            }

            public String getBasic_info() {
                return basic_info;
            }

            public void setBasic_info(String basic_info) {
                this.basic_info = basic_info;
            }

            /**
             * living and domicile are Object while basic_info is a String. Nothing here derives
             * basic_info from the other two or from any other field.
             */
            private Object living;
            private Object domicile;
            private String basic_info;

            /**
             * Hands back the stored object itself. If it holds a mutable value such as a list or
             * map, changes the caller makes alter what this bean returns next time. String fields
             * cannot be changed that way because String is immutable.
             */
            public Object getTag() {
                return tag;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            private Object tag;

            public String getInfo_status() {
                return info_status;
            }

            public void setInfo_status(String info_status) {
                this.info_status = info_status;
            }

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMoblie() {
                return moblie;
            }

            public void setMoblie(String moblie) {
                this.moblie = moblie;
            }

            public String getIntegrity() {
                return integrity;
            }

            public void setIntegrity(String integrity) {
                this.integrity = integrity;
            }

            public String getExpect() {
                return expect;
            }

            public void setExpect(String expect) {
                this.expect = expect;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Object getLastupdate() {
                return lastupdate;
            }

            public void setLastupdate(Object lastupdate) {
                this.lastupdate = lastupdate;
            }

            public String getDef_job() {
                return def_job;
            }

            public void setDef_job(String def_job) {
                this.def_job = def_job;
            }

            public Object getExp() {
                return exp;
            }

            public void setExp(Object exp) {
                this.exp = exp;
            }

            private Object exp;

            public String getNametype() {
                return nametype;
            }

            public void setNametype(String nametype) {
                this.nametype = nametype;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPhototype() {
                return phototype;
            }

            public void setPhototype(String phototype) {
                this.phototype = phototype;
            }

            public String getPhoto_status() {
                return photo_status;
            }

            public void setPhoto_status(String photo_status) {
                this.photo_status = photo_status;
            }

            public String getPhoto_statusbody() {
                return photo_statusbody;
            }

            public void setPhoto_statusbody(String photo_statusbody) {
                this.photo_statusbody = photo_statusbody;
            }

            /**
             * photo_status and photo_statusbody are both Strings, while the similar statusbody
             * further down is an Object. Each is set on its own, so a status without its body, or
             * the reverse, is possible.
             */
            private String photo_status;
            private String photo_statusbody;
            private Object resumetime;
            private Object sex;

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getMarriage() {
                return marriage;
            }

            public void setMarriage(Object marriage) {
                this.marriage = marriage;
            }

            public Object getHeight() {
                return height;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public Object getNationality() {
                return nationality;
            }

            public void setNationality(Object nationality) {
                this.nationality = nationality;
            }

            public Object getWeight() {
                return weight;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }

            public Object getIdcard() {
                return idcard;
            }

            public void setIdcard(Object idcard) {
                this.idcard = idcard;
            }

            public String getTelphone() {
                return telphone;
            }

            public void setTelphone(String telphone) {
                this.telphone = telphone;
            }

            public Object getTelhome() {
                return telhome;
            }

            public void setTelhome(Object telhome) {
                this.telhome = telhome;
            }

            /**
             * Of this group only telphone is a String, while birthday, height, weight, idcard and
             * the rest are Object. No numeric or date type is enforced, and comparing two such
             * values needs the caller to know and convert the stored type first.
             */
            private Object birthday;
            private Object marriage;
            private Object height;
            private Object nationality;
            private Object weight;
            private Object idcard;
            private String telphone;
            private Object telhome;

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public Object getEdu() {
                return edu;
            }

            public void setEdu(Object edu) {
                this.edu = edu;
            }

            public Object getHomepage() {
                return homepage;
            }

            public void setHomepage(Object homepage) {
                this.homepage = homepage;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public Object getResume_photo() {
                return resume_photo;
            }

            public void setResume_photo(Object resume_photo) {
                this.resume_photo = resume_photo;
            }

            /**
             * These five are Object too, and each keeps exactly the reference passed to its
             * setter, since nothing here trims, parses or checks them.
             */
            private Object edu;
            private Object homepage;
            private Object address;
            private Object description;
            private Object resume_photo;

            public Object getResumetime() {
                return resumetime;
            }

            public void setResumetime(Object resumetime) {
                this.resumetime = resumetime;
            }

            public Object getCert_time() {
                return cert_time;
            }

            public void setCert_time(Object cert_time) {
                this.cert_time = cert_time;
            }

            /**
             * cert_time is an Object like resumetime and lastupdate, so none of these time-named
             * fields can be compared or sorted without first converting what they hold.
             */
            private Object cert_time;
            private String email_dy;
            private String msg_dy;

            public String getEmail_dy() {
                return email_dy;
            }

            public void setEmail_dy(String email_dy) {
                this.email_dy = email_dy;
            }

            public String getMsg_dy() {
                return msg_dy;
            }

            public void setMsg_dy(String msg_dy) {
                this.msg_dy = msg_dy;
            }

            public String getAnt_num() {
                return ant_num;
            }

            public void setAnt_num(String ant_num) {
                this.ant_num = ant_num;
            }

            public String getEmail_status() {
                return email_status;
            }

            public void setEmail_status(String email_status) {
                this.email_status = email_status;
            }

            public String getMoblie_status() {
                return moblie_status;
            }

            public void setMoblie_status(String moblie_status) {
                this.moblie_status = moblie_status;
            }

            public String getIdcard_status() {
                return idcard_status;
            }

            public void setIdcard_status(String idcard_status) {
                this.idcard_status = idcard_status;
            }

            public String getR_status() {
                return r_status;
            }

            public void setR_status(String r_status) {
                this.r_status = r_status;
            }

            public String getWxewm() {
                return wxewm;
            }

            public void setWxewm(String wxewm) {
                this.wxewm = wxewm;
            }

            /**
             * ant_num is a String despite the _num suffix. Integer.parseInt does not trim, so a
             * stored value of " 3" with a leading space throws NumberFormatException rather than
             * giving 3.
             */
            private String ant_num;
            private Object statusbody;

            public Object getStatusbody() {
                return statusbody;
            }

            public void setStatusbody(Object statusbody) {
                this.statusbody = statusbody;
            }

        }

        /**
         * Every one of its 35 fields is a String, with no Object fields. Values can be read as
         * text without casts, but any numeric or time use requires parsing by the caller.
         */
        public static class StatisBean {

            /**
             * This uid is independent of UserBean's uid, and nothing checks that the two match, so
             * code relating statis to user by uid has to compare them itself.
             */
            private String uid;
            private String resume_num;
            private String fav_jobnum;
            private String fav_certnum;
            private String rec_num;
            private String top_num;
            private String sq_jobnum;
            private String sq_certnum;
            private String breakresume_num;
            private String breakcert_num;
            /**
             * vip_etime and vip_etime_n, like vip_stime/vip_stime_n and freeze/freeze_n, are
             * separate fields with separate setters, so one of a pair can be updated while the
             * other keeps an old value.
             */
            private String vip_etime;
            private String down_num;
            private String tpl;
            private String paytpls;
            /**
             * rating, rating_type and rating_name are three separate Strings. Nothing ties a name
             * to its rating value, so they stay consistent only if set together.
             */
            private String rating;
            private String rating_type;
            private String rating_name;
            /**
             * Stored as text, so combining values with + concatenates: "100" + "5" gives "1005",
             * not 105. Values need Integer.parseInt first, with NumberFormatException handled.
             */
            private String integral;
            private String message_num;
            private String integrity;
            private String email_status;
            private String moblie_status;
            private String idcard_status;
            private String pay;
            private String packpay;
            private String freeze;
            private String packfk;
            private String freeze_n;
            private String vip_stime;
            private String vip_etime_n;
            private String vip_stime_n;
            private String cert_top_num;
            private String cert_rec_num;
            private String yq_num;

            public String getYq_certnum() {
                return yq_certnum;
            }

            public void setYq_certnum(String yq_certnum) {
                this.yq_certnum = yq_certnum;
            }


            private String yq_certnum;

            public String getYq_num() {
                return yq_num;
            }

            public void setYq_num(String yq_num) {
                this.yq_num = yq_num;
            }

            public String getCert_top_num() {
                return cert_top_num;
            }

            public void setCert_top_num(String cert_top_num) {
                this.cert_top_num = cert_top_num;
            }

            public String getCert_rec_num() {
                return cert_rec_num;
            }

            public void setCert_rec_num(String cert_rec_num) {
                this.cert_rec_num = cert_rec_num;
            }

            public String getIntegrity() {
                return integrity;
            }

            public void setIntegrity(String integrity) {
                this.integrity = integrity;
            }

            public String getEmail_status() {
                return email_status;
            }

            public void setEmail_status(String email_status) {
                this.email_status = email_status;
            }

            public String getMoblie_status() {
                return moblie_status;
            }

            public void setMoblie_status(String moblie_status) {
                this.moblie_status = moblie_status;
            }

            public String getIdcard_status() {
                return idcard_status;
            }

            public void setIdcard_status(String idcard_status) {
                this.idcard_status = idcard_status;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public String getPackpay() {
                return packpay;
            }

            public void setPackpay(String packpay) {
                this.packpay = packpay;
            }

            public String getFreeze() {
                return freeze;
            }

            public void setFreeze(String freeze) {
                this.freeze = freeze;
            }

            public String getResume_num() {
                return resume_num;
            }

            public void setResume_num(String resume_num) {
                this.resume_num = resume_num;
            }

            public String getFav_jobnum() {
                return fav_jobnum;
            }

            public void setFav_jobnum(String fav_jobnum) {
                this.fav_jobnum = fav_jobnum;
            }

            public String getFav_certnum() {
                return fav_certnum;
            }

            public void setFav_certnum(String fav_certnum) {
                this.fav_certnum = fav_certnum;
            }

            public String getSq_jobnum() {
                return sq_jobnum;
            }

            public void setSq_jobnum(String sq_jobnum) {
                this.sq_jobnum = sq_jobnum;
            }

            public String getSq_certnum() {
                return sq_certnum;
            }

            public void setSq_certnum(String sq_certnum) {
                this.sq_certnum = sq_certnum;
            }

            public String getMessage_num() {
                return message_num;
            }

            public void setMessage_num(String message_num) {
                this.message_num = message_num;
            }

            public String getDown_num() {
                return down_num;
            }

            public void setDown_num(String down_num) {
                this.down_num = down_num;
            }

            public String getTpl() {
                return tpl;
            }

            public void setTpl(String tpl) {
                this.tpl = tpl;
            }

            public String getPaytpls() {
                return paytpls;
            }

            public void setPaytpls(String paytpls) {
                this.paytpls = paytpls;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getRating_name() {
                return rating_name;
            }

            public void setRating_name(String rating_name) {
                this.rating_name = rating_name;
            }

            public String getRating_type() {
                return rating_type;
            }

            public void setRating_type(String rating_type) {
                this.rating_type = rating_type;
            }

            public String getBreakresume_num() {
                return breakresume_num;
            }

            public void setBreakresume_num(String breakresume_num) {
                this.breakresume_num = breakresume_num;
            }

            public String getTop_num() {
                return top_num;
            }

            public void setTop_num(String top_num) {
                this.top_num = top_num;
            }

            public String getRec_num() {
                return rec_num;
            }

            public void setRec_num(String rec_num) {
                this.rec_num = rec_num;
            }

            public String getBreakcert_num() {
                return breakcert_num;
            }

            public void setBreakcert_num(String breakcert_num) {
                this.breakcert_num = breakcert_num;
            }

            public String getVip_stime() {
                return vip_stime;
            }

            public void setVip_stime(String vip_stime) {
                this.vip_stime = vip_stime;
            }

            /**
             * Returns text, so ordering two of these with compareTo is lexicographic.
             * "9".compareTo("10") is positive and ranks 9 after 10, unless every value has the
             * same length and digit layout.
             */
            public String getVip_etime() {
                return vip_etime;
            }

            public void setVip_etime(String vip_etime) {
                this.vip_etime = vip_etime;
            }

            public String getPackfk() {
                return packfk;
            }

            public void setPackfk(String packfk) {
                this.packfk = packfk;
            }

            public String getFreeze_n() {
                return freeze_n;
            }

            public void setFreeze_n(String freeze_n) {
                this.freeze_n = freeze_n;
            }

            public String getVip_stime_n() {
                return vip_stime_n;
            }

            public void setVip_stime_n(String vip_stime_n) {
                this.vip_stime_n = vip_stime_n;
            }

            public String getVip_etime_n() {
                return vip_etime_n;
            }

            public void setVip_etime_n(String vip_etime_n) {
                this.vip_etime_n = vip_etime_n;
            }
        }

        /**
         * Small holder of four values: id, name and lastupdate are Strings and jobstatus is an
         * Object. None of these classes overrides equals or hashCode, so two RlistBean objects
         * with the same id are not equal, and sets or map keys treat them by identity.
         */
        public static class RlistBean {

            private String id;
            private String name;
            private String lastupdate;
            private Object jobstatus;

            public String getLastupdate() {
                return lastupdate;
            }

            public void setLastupdate(String lastupdate) {
                this.lastupdate = lastupdate;
            }

            /**
             * Returns Object, so a caller must check the type before casting. A null result passes
             * any cast but fails every instanceof test.
             */
            public Object getJobstatus() {
                return jobstatus;
            }

            public void setJobstatus(Object jobstatus) {
                this.jobstatus = jobstatus;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * All eight fields are independent Strings. receive_job and receive_job_msg, or
         * receive_certjob and receive_certjob_msg, are set separately, so nothing guarantees that
         * a _msg value matches its partner.
         */
        public static class TotalNumBean {

            private String receive_job;
            private String receive_job_msg;
            private String send_cert;
            private String receive_certjob;
            private String receive_certjob_msg;
            private String fav_job;
            private String fav_com;
            private String send_resume;

            /**
             * The getters here only return the stored text and none parses it, so a null field
             * comes back as null and callers showing it must supply their own default.
             */
            public String getSend_resume() {
                return send_resume;
            }

            public void setSend_resume(String send_resume) {
                this.send_resume = send_resume;
            }

            public String getReceive_job() {
                return receive_job;
            }

            public void setReceive_job(String receive_job) {
                this.receive_job = receive_job;
            }

            public String getSend_cert() {
                return send_cert;
            }

            public void setSend_cert(String send_cert) {
                this.send_cert = send_cert;
            }

            public String getReceive_certjob() {
                return receive_certjob;
            }

            public void setReceive_certjob(String receive_certjob) {
                this.receive_certjob = receive_certjob;
            }

            public String getFav_job() {
                return fav_job;
            }

            public void setFav_job(String fav_job) {
                this.fav_job = fav_job;
            }

            public String getFav_com() {
                return fav_com;
            }

            public void setFav_com(String fav_com) {
                this.fav_com = fav_com;
            }

            public String getReceive_job_msg() {
                return receive_job_msg;
            }

            public void setReceive_job_msg(String receive_job_msg) {
                this.receive_job_msg = receive_job_msg;
            }

            public String getReceive_certjob_msg() {
                return receive_certjob_msg;
            }

            public void setReceive_certjob_msg(String receive_certjob_msg) {
                this.receive_certjob_msg = receive_certjob_msg;
            }
        }
    }
}
