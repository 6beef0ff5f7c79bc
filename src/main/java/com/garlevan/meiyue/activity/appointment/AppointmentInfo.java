/*
 * Holds one process-wide appointment draft as a lazily created singleton. It keeps the salon id
 * and name, an index, and flags for whether an assistant and a hairdresser are chosen. For each of
 * the two roles it keeps date, time and slot strings and the staff member's name, id, description,
 * image and price, plus role, roleCount, a loaded flag and a next date. Every field is a plain
 * getter and setter pair with no checks, so callers share and change state directly.
 * DateClickListener writes nextDate and AppointmentSubmitListener sets loaded. StaffReserveThread
 * and AppointmentHandler read roleCount and assistantChosen to decide which date to use. Values
 * stay until a setter replaces them, because the instance is created once and then only returned.
 */
package com.garlevan.meiyue.activity.appointment;

public class AppointmentInfo {
    private String salonId;
    private String salonName;
    /**
     * Starts at -1 instead of the int default of 0.
     */
    private int index = -1;
    private boolean assistantChosen = false;
    private boolean hairdresserChosen = false;
    private String assistantDate;
    private String assistantTime;
    private String hairdresserDate;
    private String hairdresserTime;
    private long role;
    private String assistantTimeSlot;
    private String hairdresserTimeSlot;
    private String assistantName;
    private String assistantId;
    private String assistantDesc;
    private String assistantImage;
    private String assistantPrice;
    private String hairdresserName;
    private String hairdresserId;
    private String hairdresserDesc;
    private String hairdresserImage;
    private String hairdresserPrice;
    /**
     * The shown callers only compare this with 1, and a match makes them use the stored assistant
     * or hairdresser date rather than the date picked in the list.
     */
    private long roleCount;
    /**
     * Set to true by AppointmentSubmitListener just before it returns the chosen staff and time.
     */
    private boolean loaded = false;
    /**
     * DateClickListener stores here the dateLabels entry that follows the selected date.
     */
    private String nextDate;

    private static AppointmentInfo instance;

    /**
     * Private, so getInstance() is the only way to obtain one. The assistantTime starts at "12:00";
     * every other string starts null and roleCount starts at 0.
     */
    private AppointmentInfo() {
        assistantTime = "12:00";
    }

    /**
     * Only creation is synchronized, so two threads calling at once still get one instance; the
     * getters and setters carry no lock.
     */
    public static synchronized AppointmentInfo getInstance() {
        if (instance == null) {
            instance = new AppointmentInfo();
        }
        return instance;
    }

    public String getSalonId() {
        return salonId;
    }

    public String getSalonName() {
        return salonName;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAssistantChosen() {
        return assistantChosen;
    }

    public boolean isHairdresserChosen() {
        return hairdresserChosen;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getAssistantDate() {
        return assistantDate;
    }

    /**
     * Returns "12:00" until a setter changes it, while hairdresserTime starts null.
     * AppointmentHandler passes one of the two to toDisplayTime when roleCount is 1.
     */
    public String getAssistantTime() {
        return assistantTime;
    }

    public String getHairdresserDate() {
        return hairdresserDate;
    }

    public String getHairdresserTime() {
        return hairdresserTime;
    }

    public long getRole() {
        return role;
    }

    public String getAssistantTimeSlot() {
        return assistantTimeSlot;
    }

    public String getHairdresserTimeSlot() {
        return hairdresserTimeSlot;
    }

    public String getAssistantName() {
        return assistantName;
    }

    public String getAssistantId() {
        return assistantId;
    }

    public String getAssistantDesc() {
        return assistantDesc;
    }

    public String getAssistantImage() {
        return assistantImage;
    }

    public String getAssistantPrice() {
        return assistantPrice;
    }

    public String getHairdresserName() {
        return hairdresserName;
    }

    public String getHairdresserId() {
        return hairdresserId;
    }

    public String getHairdresserDesc() {
        return hairdresserDesc;
    }

    public String getHairdresserImage() {
        return hairdresserImage;
    }

    public String getHairdresserPrice() {
        return hairdresserPrice;
    }

    public long getRoleCount() {
        return roleCount;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setSalonId(String salonId) {
        this.salonId = salonId;
    }

    public void setSalonName(String salonName) {
        this.salonName = salonName;
    }

    /**
     * Accepts any int; no range is checked.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setAssistantChosen(boolean assistantChosen) {
        this.assistantChosen = assistantChosen;
    }

    public void setHairdresserChosen(boolean hairdresserChosen) {
        this.hairdresserChosen = hairdresserChosen;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAssistantDate(String assistantDate) {
        this.assistantDate = assistantDate;
    }

    public void setAssistantTime(String assistantTime) {
        this.assistantTime = assistantTime;
    }

    public void setHairdresserDate(String hairdresserDate) {
        this.hairdresserDate = hairdresserDate;
    }

    public void setHairdresserTime(String hairdresserTime) {
        this.hairdresserTime = hairdresserTime;
    }

    public void setRole(long role) {
        this.role = role;
    }

    public void setAssistantTimeSlot(String assistantTimeSlot) {
        this.assistantTimeSlot = assistantTimeSlot;
    }

    public void setHairdresserTimeSlot(String hairdresserTimeSlot) {
        this.hairdresserTimeSlot = hairdresserTimeSlot;
    }

    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public void setAssistantDesc(String assistantDesc) {
        this.assistantDesc = assistantDesc;
    }

    public void setAssistantImage(String assistantImage) {
        this.assistantImage = assistantImage;
    }

    public void setAssistantPrice(String assistantPrice) {
        this.assistantPrice = assistantPrice;
    }

    public void setHairdresserName(String hairdresserName) {
        this.hairdresserName = hairdresserName;
    }

    public void setHairdresserId(String hairdresserId) {
        this.hairdresserId = hairdresserId;
    }

    public void setHairdresserDesc(String hairdresserDesc) {
        this.hairdresserDesc = hairdresserDesc;
    }

    public void setHairdresserImage(String hairdresserImage) {
        this.hairdresserImage = hairdresserImage;
    }

    public void setHairdresserPrice(String hairdresserPrice) {
        this.hairdresserPrice = hairdresserPrice;
    }

    /**
     * Stored as given; only the value 1 changes behaviour in the shown callers.
     */
    public void setRoleCount(long roleCount) {
        this.roleCount = roleCount;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

}
