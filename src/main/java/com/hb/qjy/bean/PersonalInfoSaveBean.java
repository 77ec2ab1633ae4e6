/*
 * Write-only bag of twenty-four profile strings filled through setters. It has no getters, so code
 * holding it cannot read values back through methods. Each setter stores its argument as given,
 * with no trimming, validation or format check, and fields never set stay null.
 */
package com.hb.qjy.bean;

public class PersonalInfoSaveBean {

    private String employeeId;
    private String role;
    private String email;
    private String level;
    /**
     * The four control_date fields are plain strings, so neither a date format nor any order
     * between them is enforced.
     */
    private String control_date1;
    private String control_date2;
    private String control_date3;
    private String control_date4;
    private String idCard;
    private String title;
    private String theTitle;
    private String likeDoing;
    private String employmentTyle;
    private String bank;
    private String bankNum;
    private String emergencyContact;
    private String im;
    private String education;
    private String graduateSchool;
    private String workAddress;
    private String personalProfile;
    private String workExperience;
    private String certification;
    private String trainedExperience;

    /**
     * The explicit no-argument constructor leaves every field null, so an object built without
     * setter calls has all values null.
     */
    public PersonalInfoSaveBean() {
    }

    /**
     * Setters overwrite any earlier value, so calling one twice keeps only the last argument, and
     * passing null clears the field.
     */
    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setControl_date1(String control_date1) {
        this.control_date1 = control_date1;
    }

    public void setControl_date2(String control_date2) {
        this.control_date2 = control_date2;
    }

    public void setControl_date3(String control_date3) {
        this.control_date3 = control_date3;
    }

    public void setControl_date4(String control_date4) {
        this.control_date4 = control_date4;
    }

    /**
     * idCard and bankNum are strings, so leading zeros and separators are kept exactly as given.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTheTitle(String theTitle) {
        this.theTitle = theTitle;
    }

    public void setLikeDoing(String likeDoing) {
        this.likeDoing = likeDoing;
    }

    public void setEmploymentTyle(String employmentTyle) {
        this.employmentTyle = employmentTyle;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    /**
     * Long free-text fields such as the profile, work experience and training have no length limit
     * in this class.
     */
    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    public void setWorkExperience(String workExperience) {
        this.workExperience = workExperience;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public void setTrainedExperience(String trainedExperience) {
        this.trainedExperience = trainedExperience;
    }
}
