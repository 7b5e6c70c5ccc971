/*
 * Holds one support ticket's handler name, remark, mobile number and subject. All four are given
 * to the constructor in that order and are read only through getters, so a changed ticket needs a
 * new instance.
 */
package com.raltanex.jobseeker.model;

public class SupportModel
{
    String support_name;
    String remark;
    String mobile_no;
    String subject;

    public SupportModel(String support_name, String remark, String mobile_no, String subject) {
        this.support_name = support_name;
        this.remark = remark;
        this.mobile_no = mobile_no;
        this.subject = subject;
    }

    public String getSupport_name() {
        return support_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getSubject() {
        return subject;
    }
}
