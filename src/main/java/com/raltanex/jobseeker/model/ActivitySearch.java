/*
 * A mutable holder for one job search result whose ten fields are all strings: title, location,
 * price, job id, referral day, experience, description, salary, skill and job code. Values are set
 * through the constructor and read or replaced through the getter and setter pairs.
 */
package com.raltanex.jobseeker.model;

public class ActivitySearch
{
    private String Title;
    private String Location;
    private String job_id;
    private String Price;

    private String referDay;
    private String Exp;
    private String Description;
    private String Salary;
    private String Skill;
    private String Jobcode;



    /**
     * Parameter order differs from field order, because price comes before job_id and then
     * referDay. For example ("Clerk", "Delhi", "500", "17", ...) stores price "500" and job id
     * "17". Swapping these two still compiles, since all parameters are strings.
     */
    public ActivitySearch(String title, String location,String price,String job_id,String referDay,String Exp,String description,String Salary,String Skill,String Jobcode)
    {
        this.Title = title;
        this.Location = location;
        this.Price = price;
        this.job_id = job_id;
        this.referDay =referDay;
        this.Exp = Exp;
        this.Description = description;
        this.Salary = Salary;
        this.Skill = Skill;
        this.Jobcode = Jobcode;

    }

    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        this.Title = title;
    }
    public String getLocation() {
        return Location;
    }
    public void setLocation(String location) {
        this.Location = location;
    }
    /**
     * Accessor names keep the field spelling, such as getJob_id and getJobcode, so callers must
     * use these exact names.
     */
    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getPrice() {
        return Price;
    }

    public String getReferDay() {
        return referDay;
    }

    public void setReferDay(String referDay) {
        this.referDay = referDay;
    }

    public void setPrice(String price) {
        this.Price = price;
    }
    public String getExp() {
        return Exp;
    }
    public void setExp(String exp) {
        this.Exp = exp;
    }
    public String getDescription() {
        return Description;
    }
    public void setDescription(String description) {
        this.Description = description;
    }

    public String getSalary() {
        return Salary;
    }
    public void setSalary(String salary) {
        this.Salary = salary;
    }
    public String getSkill() {
        return Skill;
    }
    public void setSkill(String skill) {
        this.Skill = skill;
    }
    public String getJobcode() {
        return Jobcode;
    }
    public void setJobcode(String jobcode) {
        this.Jobcode = jobcode;
    }



}
