/*
 * Holds one channel's record as mutable fields, each with a getter and setter and no logic of its
 * own. Apart from critical_gauge, every value is kept as a String, including discharges and gauge
 * readings. Any arithmetic therefore needs parsing by the caller, who must cope with null or
 * non-numeric text. No constructor is declared, so the compiler's no-argument one creates the
 * object with every field null until a setter fills it. Zone, circle, division, sub-division and
 * section each have an _Fk id field paired with a name field.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

import java.util.List;

public class ChannelData {
    /**
     * Foreign-key ids for division, section, sub-division, circle and zone are stored as text.
     * Comparing them between records must use equals rather than ==.
     */
    private String division_id_Fk;
    /**
     * The authorized tail values sit beside head_gauge, tail_gauge and observed_discharge further
     * down. Nothing in this class compares or validates any of them.
     */
    private String authorized_tail_gauge;
    private String authorized_tail_discharge;
    private String channel_id;
    private String channel_name;
    private String channel_code;
    private String channel_type;
    private String flow_type;
    private String gca;
    private String cca;
    private String designed_discharge;
    private String tail_rd;
    /**
     * Critical gauge readings arrive as a list of CriticalGaugeValue wrappers, each holding one
     * String. The field is null until set and may also hold an empty list.
     */
    private List<CriticalGaugeValue> critical_gauge;
    private String section_id_Fk;
    private String sub_division_id_Fk;
    private String circle_id_Fk;
    private String zone_id_Fk;
    /**
     * The fields from mean_depth_d to c are kept as text with no unit conversion. k, n and c are
     * stored verbatim and read back unchanged through getK, getN and getC.
     */
    private String mean_depth_d;
    private String formula_type;
    private String k;
    private String n;
    private String observed_discharge;
    private String head_gauge;
    private String tail_gauge;
    private String head_over_crest_ft;
    private String c;


    /**
     * Returns the head gauge text as set, with no check against tail_gauge or the authorized tail
     * gauge.
     */
    public String getHead_gauge() {
        return head_gauge;
    }

    public void setHead_gauge(String head_gauge) {
        this.head_gauge = head_gauge;
    }

    public String getTail_gauge() {
        return tail_gauge;
    }

    public void setTail_gauge(String tail_gauge) {
        this.tail_gauge = tail_gauge;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    /**
     * full_name and the name fields below are declared between accessors but behave as ordinary
     * fields, each starting null.
     */
    private String full_name;
    private String zone_name;

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getZone_id_Fk() {
        return zone_id_Fk;
    }

    public void setZone_id_Fk(String zone_id_Fk) {
        this.zone_id_Fk = zone_id_Fk;
    }

    private String circle_name;

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public String getCircle_id_Fk() {
        return circle_id_Fk;
    }

    public void setCircle_id_Fk(String circle_id_Fk) {
        this.circle_id_Fk = circle_id_Fk;
    }

    private String division_name;

    public Object getDivision_name() {
        return division_name;
    }

    public void setDivision_name(String division_name) {
        this.division_name = division_name;
    }

    public String getDivision_id_Fk() {
        return division_id_Fk;
    }

    public void setDivision_id_Fk(String division_id_Fk) {
        this.division_id_Fk = division_id_Fk;
    }

    private String sub_division_name;

    public Object getSub_division_name() {
        return sub_division_name;
    }

    public void setSub_division_name(String sub_division_name) {
        this.sub_division_name = sub_division_name;
    }

    public String getSub_division_id_Fk() {
        return sub_division_id_Fk;
    }

    public void setSub_division_id_Fk(String sub_division_id_Fk) {
        this.sub_division_id_Fk = sub_division_id_Fk;
    }

    private String section_name;

    public Object getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getSection_id_Fk() {
        return section_id_Fk;
    }

    public void setSection_id_Fk(String section_id_Fk) {
        this.section_id_Fk = section_id_Fk;
    }

    /**
     * channel_id is this record's own id, separate from the _Fk ids of the levels it sits under,
     * and is compared as text.
     */
    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public String getFlow_type() {
        return flow_type;
    }

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }

    public String getGca() {
        return gca;
    }

    public void setGca(String gca) {
        this.gca = gca;
    }

    public String getCca() {
        return cca;
    }

    public void setCca(String cca) {
        this.cca = cca;
    }

    public String getDesigned_discharge() {
        return designed_discharge;
    }

    public void setDesigned_discharge(String designed_discharge) {
        this.designed_discharge = designed_discharge;
    }

    public String getTail_rd() {
        return tail_rd;
    }

    public void setTail_rd(String tail_rd) {
        this.tail_rd = tail_rd;
    }

    public String getAuthorized_tail_gauge() {
        return authorized_tail_gauge;
    }

    public void setAuthorized_tail_gauge(String authorized_tail_gauge) {
        this.authorized_tail_gauge = authorized_tail_gauge;
    }

    public String getAuthorized_tail_discharge() {
        return authorized_tail_discharge;
    }

    public void setAuthorized_tail_discharge(String authorized_tail_discharge) {
        this.authorized_tail_discharge = authorized_tail_discharge;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * record. Returns null if setCritical_gauge was never called.
     */
    public List<CriticalGaugeValue> getCritical_gauge() {
        return critical_gauge;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getCritical_gauge.
     */
    public void setCritical_gauge(List<CriticalGaugeValue> critical_gauge) {
        this.critical_gauge = critical_gauge;
    }

    public String getMean_depth_d() {
        return mean_depth_d;
    }

    public void setMean_depth_d(String mean_depth_d) {
        this.mean_depth_d = mean_depth_d;
    }

    public String getFormula_type() {
        return formula_type;
    }

    public void setFormula_type(String formula_type) {
        this.formula_type = formula_type;
    }

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getObserved_discharge() {
        return observed_discharge;
    }

    public void setObserved_discharge(String observed_discharge) {
        this.observed_discharge = observed_discharge;
    }

    public String getHead_over_crest_ft() {
        return head_over_crest_ft;
    }

    public void setHead_over_crest_ft(String head_over_crest_ft) {
        this.head_over_crest_ft = head_over_crest_ft;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
}
