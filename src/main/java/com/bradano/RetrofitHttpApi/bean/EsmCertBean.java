/*
 * Decodes JSON with Gson into EsmCertBean records: one flat set of String fields plus a nested
 * r_ext of type ExtBean, exposed through getters and setters. Four static factories decode one
 * record or a list, either from the text directly or from a string stored under a key of an outer
 * JSON object parsed by org.json. The class is not Serializable, unlike the rating records. Each
 * call creates its own Gson, so nothing is shared between decodes.
 */
package com.bradano.RetrofitHttpApi.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field names are the JSON keys; Gson fills them by reflection, so renaming a field leaves that
 * value null after decoding.
 */
public class EsmCertBean {

    /**
     * All fields but r_ext are Strings, so numeric or boolean JSON values such as is_top or uid
     * arrive as their text, and any flag test must compare strings.
     */
    private String id;
    private String name;
    private String provinceid_n;
    private String cityid_n;
    private String three_cityid_n;
    private String exp_name;
    private String cert_type_n;
    private String cert_type_son_n;
    private String reg_situation_n;
    private String cert_state_n;
    private String salary_n;
    private String lastupdate_n;
    private String is_top;
    private String is_rec;
    private String salary_format;
    private String cert_mould;
    private String iden_icon;
    private String uid;
    private String spid;
    private String com_name;
    private String edu_name;
    private String city_name;
    private String lastupdate_format;
    private String com_logo;
    private String fav_job;
    private String status;
    private String type;
    private String management_id;
    private String usertype;
    /**
     * Decoded from the nested JSON object under key r_ext into ExtBean's own fields; when the key
     * is missing it stays null, so check before reading it.
     */
    private ExtBean r_ext;

    public String getProvinceid_n() {
        return provinceid_n;
    }

    public void setProvinceid_n(String provinceid_n) {
        this.provinceid_n = provinceid_n;
    }

    public String getCityid_n() {
        return cityid_n;
    }

    public void setCityid_n(String cityid_n) {
        this.cityid_n = cityid_n;
    }

    public String getThree_cityid_n() {
        return three_cityid_n;
    }

    public void setThree_cityid_n(String three_cityid_n) {
        this.three_cityid_n = three_cityid_n;
    }

    public String getCert_type_n() {
        return cert_type_n;
    }

    public void setCert_type_n(String cert_type_n) {
        this.cert_type_n = cert_type_n;
    }

    public String getCert_type_son_n() {
        return cert_type_son_n;
    }

    public void setCert_type_son_n(String cert_type_son_n) {
        this.cert_type_son_n = cert_type_son_n;
    }

    public String getReg_situation_n() {
        return reg_situation_n;
    }

    public void setReg_situation_n(String reg_situation_n) {
        this.reg_situation_n = reg_situation_n;
    }

    public String getCert_state_n() {
        return cert_state_n;
    }

    public void setCert_state_n(String cert_state_n) {
        this.cert_state_n = cert_state_n;
    }

    public String getLastupdate_n() {
        return lastupdate_n;
    }

    public void setLastupdate_n(String lastupdate_n) {
        this.lastupdate_n = lastupdate_n;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(String is_rec) {
        this.is_rec = is_rec;
    }

    public String getSalary_n() {
        return salary_n;
    }

    public void setSalary_n(String salary_n) {
        this.salary_n = salary_n;
    }

    public String getCert_mould() {
        return cert_mould;
    }

    public void setCert_mould(String cert_mould) {
        this.cert_mould = cert_mould;
    }

    public String getIden_icon() {
        return iden_icon;
    }

    public void setIden_icon(String iden_icon) {
        this.iden_icon = iden_icon;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public ExtBean getR_ext() {
        return r_ext;
    }

    /**
     * Stores the given ExtBean by reference, so later changes to it show through getR_ext.
     */
    public void setR_ext(ExtBean r_ext) {
        this.r_ext = r_ext;
    }

    public String getFav_job() {
        return fav_job;
    }

    public void setFav_job(String fav_job) {
        this.fav_job = fav_job;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getManagement_id() {
        return management_id;
    }

    public void setManagement_id(String management_id) {
        this.management_id = management_id;
    }

    /**
     * Gson syntax errors are unchecked and reach the caller; a null input returns null.
     */
    public static EsmCertBean objectFromData(String str) {

        return new Gson().fromJson(str, EsmCertBean.class);
    }

    /**
     * For {"item":"{\"id\":\"7\"}"} and key "item", getString gives {"id":"7"} and the result has
     * id "7". A missing key or bad outer JSON is caught, printed and returned as null; errors from
     * Gson on the inner text are not caught.
     */
    public static EsmCertBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EsmCertBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The TypeToken subclass preserves ArrayList<EsmCertBean> at runtime, so the elements become
     * EsmCertBean rather than generic maps; the text must be a JSON array.
     */
    public static List<EsmCertBean> arrayEsmCertBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<EsmCertBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same key lookup as the keyed single form, but a JSONException yields an empty ArrayList
     * rather than null.
     */
    public static List<EsmCertBean> arrayEsmCertBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<EsmCertBean>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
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

    public String getExp_name() {
        return exp_name;
    }

    public void setExp_name(String exp_name) {
        this.exp_name = exp_name;
    }

    public String getSalary_format() {
        return salary_format;
    }

    public void setSalary_format(String salary_format) {
        this.salary_format = salary_format;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }

    public String getEdu_name() {
        return edu_name;
    }

    public void setEdu_name(String edu_name) {
        this.edu_name = edu_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLastupdate_format() {
        return lastupdate_format;
    }

    public void setLastupdate_format(String lastupdate_format) {
        this.lastupdate_format = lastupdate_format;
    }

    public String getCom_logo() {
        return com_logo;
    }

    public void setCom_logo(String com_logo) {
        this.com_logo = com_logo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
