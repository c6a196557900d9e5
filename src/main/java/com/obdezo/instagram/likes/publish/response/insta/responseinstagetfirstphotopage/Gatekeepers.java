/*
 * Collects eight boolean flags parsed by Gson from a JSON object, each field bound to its key by
 * SerializedName. The fields are primitives, so a key that is absent or null in the JSON leaves
 * the flag false. Callers therefore cannot tell a missing flag from an explicit false.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class Gatekeepers{

    @SerializedName("saa")
    private boolean saa;
    public void setSaa(boolean saa){
        this.saa  = saa;
    }
    public boolean isSaa(){
        return saa;
    }

    @SerializedName("sf")
    private boolean sf;
    public void setSf(boolean sf){
        this.sf  = sf;
    }
    public boolean isSf(){
        return sf;
    }

    @SerializedName("phone_qp")
    private boolean phoneQp;
    public void setPhoneQp(boolean phoneQp){
        this.phoneQp  = phoneQp;
    }
    public boolean isPhoneQp(){
        return phoneQp;
    }

    @SerializedName("vl")
    private boolean vl;
    public void setVl(boolean vl){
        this.vl  = vl;
    }
    public boolean isVl(){
        return vl;
    }

    @SerializedName("ld")
    private boolean ld;
    public void setLd(boolean ld){
        this.ld  = ld;
    }
    public boolean isLd(){
        return ld;
    }

    @SerializedName("seo")
    private boolean seo;
    public void setSeo(boolean seo){
        this.seo  = seo;
    }
    public boolean isSeo(){
        return seo;
    }

    @SerializedName("seoht")
    private boolean seoht;
    public void setSeoht(boolean seoht){
        this.seoht  = seoht;
    }
    public boolean isSeoht(){
        return seoht;
    }

    /**
     * The JSON key begins with a digit, which a Java identifier cannot, so the field takes another
     * name and SerializedName keeps the mapping to "2fac".
     */
    @SerializedName("2fac")
    private boolean jsonMember2fac;
    public void setJsonMember2fac(boolean jsonMember2fac){
        this.jsonMember2fac  = jsonMember2fac;
    }
    public boolean isJsonMember2fac(){
        return jsonMember2fac;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names rather than the Java field names, so this flag prints as
        // 2fac = 'false' when unset.
        return "Gatekeepers{saa = '" + saa + "',sf = '" + sf + "',phone_qp = '" + phoneQp + "',vl = '" + vl + "',ld = '" + ld + "',seo = '" + seo + "',seoht = '" + seoht + "',2fac = '" + jsonMember2fac + "'}";
    }
}
