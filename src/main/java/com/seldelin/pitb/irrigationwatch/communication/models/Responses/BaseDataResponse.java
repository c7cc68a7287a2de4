/*
 * Models a Gson-parsed reply made of a status flag and a deep tree: zones, circles, divisions,
 * sub-divisions and sections, then a list of channels that each hold an outlets list. Every level
 * between the root and the channels is a JSON object keyed by id strings. Its wrapper bean binds
 * only the keys named in @SerializedName, so one entry is read per level, and two at the section
 * level. Fields without an annotation must be named exactly as their JSON keys. Callers reach a
 * channel by chaining getters down from getData(), and any level missing from the reply comes back
 * null.
 */
package com.seldelin.pitb.irrigationwatch.communication.models.Responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root bean. Gson fills fields directly, so a key absent from the JSON leaves the Java default:
 * false for status and null for data.
 */
public class BaseDataResponse {

    /**
     * A reply without a status key reads as false, the same as an explicit false, so the two
     * cannot be told apart after parsing.
     */
    private boolean status;
    /**
     * Entry point to the tree. It can be null even when status is true if the JSON omits data, so
     * test it before descending.
     */
    private DataBean data;

    /**
     * The is-prefix is only the Java getter convention; the JSON key stays "status" because Gson
     * binds the field, not this method.
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Gson does not call the setters in these beans. They matter only to code that builds or edits
     * a response by hand.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the same DataBean instance on every call, so changes made through it alter this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole tree in one step; passing null makes later getData() calls return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds nothing but the zones object, which adds one more getter to every path from the root.
     */
    public static class DataBean {

        /**
         * Bound by field name to the JSON key "zones". Renaming this field would leave it null
         * after parsing, and no error would be raised.
         */
        private ZonesBean zones;

        /**
         * Worked path to a channel list:
         * getData().getZones().getZone().getCircles().getCircle().getDivisions().getDivision().getSub_divisions().getSubDivision().getSections().getSection1().getChannels().
         * Any link may return null, so each step needs a check.
         */
        public ZonesBean getZones() {
            return zones;
        }

        /**
         * Passing null here cuts off every path below data.
         */
        public void setZones(ZonesBean zones) {
            this.zones = zones;
        }

        /**
         * The JSON value under zones is an object whose keys are ids, and only key "1" is bound. A
         * reply holding zones "1" and "2" yields just the "1" zone. One holding only "2" leaves
         * zone null, because Gson skips keys it has no field for.
         */
        public static class ZonesBean {

            /**
             * The annotation lets a legal Java name stand for the key "1", which cannot be a field
             * name itself.
             */
            @SerializedName("1")
            private ZoneBean zone;

            /**
             * Null unless zones held a "1" entry.
             */
            public ZoneBean getZone() {
                return zone;
            }

            public void setZone(ZoneBean zone) {
                this.zone = zone;
            }

            /**
             * A zone node: id and name as strings, plus the circles object one level down.
             */
            public static class ZoneBean {

                /**
                 * Ids are Strings throughout. Gson's String handling also accepts a JSON number
                 * and keeps its text, so an id sent as 3 is read as "3".
                 */
                private String zone_id;
                private String zone_name;
                /**
                 * Same keyed-object pattern as zones, handled by CirclesBean.
                 */
                private CirclesBean circles;

                /**
                 * Accessor names copy the JSON keys, underscores included. Renaming an accessor
                 * does not affect parsing, but renaming its field does.
                 */
                public String getZone_id() {
                    return zone_id;
                }

                public void setZone_id(String zone_id) {
                    this.zone_id = zone_id;
                }

                public String getZone_name() {
                    return zone_name;
                }

                public void setZone_name(String zone_name) {
                    this.zone_name = zone_name;
                }

                public CirclesBean getCircles() {
                    return circles;
                }

                public void setCircles(CirclesBean circles) {
                    this.circles = circles;
                }

                /**
                 * Binds only circle "1"; any other circle key in the reply is dropped without
                 * notice.
                 */
                public static class CirclesBean {

                    /**
                     * Key "1" of the circles object.
                     */
                    @SerializedName("1")
                    private CircleBean circle;

                    /**
                     * Null when the circles object lacks a "1" key, even if other circles were
                     * sent.
                     */
                    public CircleBean getCircle() {
                        return circle;
                    }

                    public void setCircle(CircleBean circle) {
                        this.circle = circle;
                    }

                    /**
                     * Circle node, shaped like ZoneBean: String id and name, then the divisions
                     * object.
                     */
                    public static class CircleBean {

                        private String circle_id;
                        private String circle_name;
                        /**
                         * Maps the key "divisions"; a null here ends the walk toward the channels.
                         */
                        private DivisionsBean divisions;

                        public String getCircle_id() {
                            return circle_id;
                        }

                        public void setCircle_id(String circle_id) {
                            this.circle_id = circle_id;
                        }

                        public String getCircle_name() {
                            return circle_name;
                        }

                        public void setCircle_name(String circle_name) {
                            this.circle_name = circle_name;
                        }

                        public DivisionsBean getDivisions() {
                            return divisions;
                        }

                        public void setDivisions(DivisionsBean divisions) {
                            this.divisions = divisions;
                        }

                        /**
                         * Third single-key wrapper: only division "1" is read.
                         */
                        public static class DivisionsBean {

                            @SerializedName("1")
                            private DivisionBean division;

                            /**
                             * Null when division "1" is absent; other division keys offer no other
                             * path.
                             */
                            public DivisionBean getDivision() {
                                return division;
                            }

                            public void setDivision(DivisionBean division) {
                                this.division = division;
                            }

                            /**
                             * Division node. From this level down, the name fields are typed
                             * Object instead of String.
                             */
                            public static class DivisionBean {

                                private String division_id;
                                /**
                                 * Typed Object, so Gson stores whatever JSON type arrives. A
                                 * string becomes a String, a number a Double and a nested object a
                                 * map, while JSON null stays null. Check the runtime type before
                                 * casting; String.valueOf gives display text but renders null as
                                 * "null".
                                 */
                                private Object division_name;
                                /**
                                 * The key "sub_divisions", underscore included, must match the
                                 * JSON exactly.
                                 */
                                private SubDivisionsBean sub_divisions;

                                public String getDivision_id() {
                                    return division_id;
                                }

                                public void setDivision_id(String division_id) {
                                    this.division_id = division_id;
                                }

                                /**
                                 * Hands back the raw Object, leaving callers to decide how to turn
                                 * it into text.
                                 */
                                public Object getDivision_name() {
                                    return division_name;
                                }

                                public void setDivision_name(Object division_name) {
                                    this.division_name = division_name;
                                }

                                public SubDivisionsBean getSub_divisions() {
                                    return sub_divisions;
                                }

                                public void setSub_divisions(SubDivisionsBean sub_divisions) {
                                    this.sub_divisions = sub_divisions;
                                }

                                /**
                                 * Fourth single-key wrapper: sub-division "1" only.
                                 */
                                public static class SubDivisionsBean {

                                    /**
                                     * The field name subDivision differs from the JSON. The
                                     * annotation supplies the key "1", so the Java name can be
                                     * anything.
                                     */
                                    @SerializedName("1")
                                    private SubDivisionBean subDivision;

                                    /**
                                     * Null when sub-division "1" is absent.
                                     */
                                    public SubDivisionBean getSubDivision() {
                                        return subDivision;
                                    }

                                    public void setSubDivision(SubDivisionBean subDivision) {
                                        this.subDivision = subDivision;
                                    }

                                    /**
                                     * Sub-division node: String id, Object name and the sections
                                     * wrapper.
                                     */
                                    public static class SubDivisionBean {

                                        private String sub_division_id;
                                        /**
                                         * Typed Object like division_name, so the same casting
                                         * rules apply.
                                         */
                                        private Object sub_division_name;
                                        /**
                                         * Key "sections"; the wrapper below is the only one that
                                         * binds more than one entry.
                                         */
                                        private SectionsBean sections;

                                        public String getSub_division_id() {
                                            return sub_division_id;
                                        }

                                        public void setSub_division_id(String sub_division_id) {
                                            this.sub_division_id = sub_division_id;
                                        }

                                        public Object getSub_division_name() {
                                            return sub_division_name;
                                        }

                                        public void setSub_division_name(Object sub_division_name) {
                                            this.sub_division_name = sub_division_name;
                                        }

                                        /**
                                         * Null if the JSON has no sections key under this
                                         * sub-division.
                                         */
                                        public SectionsBean getSections() {
                                            return sections;
                                        }

                                        public void setSections(SectionsBean sections) {
                                            this.sections = sections;
                                        }

                                        /**
                                         * Binds keys "1" and "2" to different classes. A third
                                         * section sent under "3" is skipped. Each getter returns
                                         * null when its own key is missing, whatever the other key
                                         * holds.
                                         */
                                        public static class SectionsBean {

                                            /**
                                             * Section under key "1", parsed with ChannelsBean
                                             * elements.
                                             */
                                            @SerializedName("1")
                                            private Section1Bean section1;
                                            /**
                                             * Section under key "2", parsed with ChannelsBeanX
                                             * elements.
                                             */
                                            @SerializedName("2")
                                            private Section2Bean section2;

                                            public Section1Bean getSection1() {
                                                return section1;
                                            }

                                            /**
                                             * Replaces only the section under key "1"; section2 is
                                             * untouched.
                                             */
                                            public void setSection1(Section1Bean section1) {
                                                this.section1 = section1;
                                            }

                                            /**
                                             * Null when the sections object has no "2" key, for
                                             * example a reply with a single section under "1".
                                             */
                                            public Section2Bean getSection2() {
                                                return section2;
                                            }

                                            public void setSection2(Section2Bean section2) {
                                                this.section2 = section2;
                                            }

                                            /**
                                             * Same shape as Section1Bean, but its channels use
                                             * ChannelsBeanX. The two section types share no
                                             * supertype, so code that handles both sections needs
                                             * a path for each.
                                             */
                                            public static class Section2Bean {

                                                /**
                                                 * Section id. The channels below carry their own
                                                 * section_id_Fk, which nothing here compares against
                                                 * this value.
                                                 */
                                                private String section_id;
                                                /**
                                                 * Typed Object like the division and sub-division
                                                 * names, so the same runtime-type checks apply.
                                                 */
                                                private Object section_name;
                                                /**
                                                 * Gson builds an ArrayList from a JSON array here. A
                                                 * missing key leaves null while an empty array gives
                                                 * an empty list, so loops over getChannels() need a
                                                 * null guard.
                                                 */
                                                private List<ChannelsBeanX> channels;

                                                public String getSection_id() {
                                                    return section_id;
                                                }

                                                public void setSection_id(String section_id) {
                                                    this.section_id = section_id;
                                                }

                                                public Object getSection_name() {
                                                    return section_name;
                                                }

                                                public void setSection_name(Object section_name) {
                                                    this.section_name = section_name;
                                                }

                                                /**
                                                 * Returns the list itself rather than a copy, so
                                                 * adding or removing through it changes this bean.
                                                 */
                                                public List<ChannelsBeanX> getChannels() {
                                                    return channels;
                                                }

                                                /**
                                                 * Keeps the passed reference, so later changes to
                                                 * that list show up here.
                                                 */
                                                public void setChannels(List<ChannelsBeanX> channels) {
                                                    this.channels = channels;
                                                }

                                                /**
                                                 * Holds the same 23 fields as ChannelsBean but is a
                                                 * distinct class. A List<ChannelsBeanX> cannot be
                                                 * used where a List<ChannelsBean> is expected, so
                                                 * combining both sections' channels in one list
                                                 * needs a copy or a common wrapper.
                                                 */
                                                public static class ChannelsBeanX {

                                                    /**
                                                     * Channel ids are text, so sorting by them is
                                                     * lexical: "10" sorts before "9" unless the ids are
                                                     * parsed first.
                                                     */
                                                    private String channel_id;
                                                    private String channel_name;
                                                    private String channel_code;
                                                    /**
                                                     * channel_type and flow_type are passed through as
                                                     * free text; this model enforces no set of allowed
                                                     * values.
                                                     */
                                                    private String channel_type;
                                                    private String flow_type;
                                                    /**
                                                     * gca, cca and designed_discharge are Strings, so a
                                                     * JSON number such as 12.5 is read as "12.5".
                                                     * Arithmetic needs Double.parseDouble first, which
                                                     * throws on null or on an empty string.
                                                     */
                                                    private String gca;
                                                    private String cca;
                                                    private String designed_discharge;
                                                    /**
                                                     * Unlike the fields around it, typed Object, so it
                                                     * may hold a String, a Double or null depending on
                                                     * what the server sends.
                                                     */
                                                    private Object tail_rd;
                                                    /**
                                                     * Authorized gauge and discharge are also text. An
                                                     * absent key leaves null rather than an empty
                                                     * string, so check for null before parsing.
                                                     */
                                                    private String authorized_tail_gauge;
                                                    private String authorized_tail_discharge;
                                                    /**
                                                     * These five _Fk ids and the five names below let
                                                     * code holding only a channel read its section,
                                                     * sub-division, division, circle and zone without
                                                     * the enclosing beans. Nothing checks that they
                                                     * agree with those beans' own ids.
                                                     */
                                                    private String section_id_Fk;
                                                    private String sub_division_id_Fk;
                                                    private String division_id_Fk;
                                                    private String circle_id_Fk;
                                                    /**
                                                     * Same key text as VolleyRequestBL's KEY_ZONE_ID,
                                                     * "zone_id_Fk"; the circle and division ids likewise
                                                     * share their keys.
                                                     */
                                                    private String zone_id_Fk;
                                                    /**
                                                     * Section, sub-division and division names are
                                                     * Object here too, while circle and zone names are
                                                     * String, matching the node beans above.
                                                     */
                                                    private Object section_name;
                                                    private Object sub_division_name;
                                                    private Object division_name;
                                                    private String circle_name;
                                                    private String zone_name;
                                                    private String full_name;
                                                    /**
                                                     * The wildcard gives Gson no element type, so
                                                     * outlets arrive as generic values, such as maps for
                                                     * JSON objects. No typed outlet class exists here,
                                                     * and only null can be added through List<?>.
                                                     */
                                                    private List<?> outlets;

                                                    public String getFull_name() {
                                                        return full_name;
                                                    }

                                                    public void setFull_name(String full_name) {
                                                        this.full_name = full_name;
                                                    }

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

                                                    public Object getDivision_name() {
                                                        return division_name;
                                                    }

                                                    public void setDivision_name(Object division_name) {
                                                        this.division_name = division_name;
                                                    }

                                                    public String getDivision_id_Fk() {
                                                        return division_id_Fk;
                                                    }

                                                    public void setDivision_id_Fk(String division_id_Fk) {
                                                        this.division_id_Fk = division_id_Fk;
                                                    }

                                                    public Object getSub_division_name() {
                                                        return sub_division_name;
                                                    }

                                                    public void setSub_division_name(Object sub_division_name) {
                                                        this.sub_division_name = sub_division_name;
                                                    }

                                                    public String getSub_division_id_Fk() {
                                                        return sub_division_id_Fk;
                                                    }

                                                    public void setSub_division_id_Fk(String sub_division_id_Fk) {
                                                        this.sub_division_id_Fk = sub_division_id_Fk;
                                                    }

                                                    public Object getSection_name() {
                                                        return section_name;
                                                    }

                                                    public void setSection_name(Object section_name) {
                                                        this.section_name = section_name;
                                                    }

                                                    public String getSection_id_Fk() {
                                                        return section_id_Fk;
                                                    }

                                                    public void setSection_id_Fk(String section_id_Fk) {
                                                        this.section_id_Fk = section_id_Fk;
                                                    }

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

                                                    /**
                                                     * Returns the raw text, for example "12.5" rather
                                                     * than a number.
                                                     */
                                                    public String getDesigned_discharge() {
                                                        return designed_discharge;
                                                    }

                                                    public void setDesigned_discharge(String designed_discharge) {
                                                        this.designed_discharge = designed_discharge;
                                                    }

                                                    /**
                                                     * Test the result with instanceof before casting;
                                                     * the field can hold a String, a Double or null.
                                                     */
                                                    public Object getTail_rd() {
                                                        return tail_rd;
                                                    }

                                                    public void setTail_rd(Object tail_rd) {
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
                                                     * Each element needs a type check and a cast,
                                                     * typically to Map, before its entries can be read.
                                                     */
                                                    public List<?> getOutlets() {
                                                        return outlets;
                                                    }

                                                    /**
                                                     * Accepts a list of any element type, so typed
                                                     * objects set here share the field that Gson
                                                     * otherwise fills with generic maps.
                                                     */
                                                    public void setOutlets(List<?> outlets) {
                                                        this.outlets = outlets;
                                                    }
                                                }
                                            }

                                            /**
                                             * Bound to section key "1". Its channel element type
                                             * is ChannelsBean, which keeps it distinct from
                                             * Section2Bean.
                                             */
                                            public static class Section1Bean {

                                                /**
                                                 * Fields mirror Section2Bean one for one, so a
                                                 * change to the section JSON shape needs the same
                                                 * edit in both classes.
                                                 */
                                                private String section_id;
                                                private Object section_name;
                                                /**
                                                 * Element type ChannelsBean; the same
                                                 * null-versus-empty rule as Section2Bean's channels
                                                 * applies.
                                                 */
                                                private List<ChannelsBean> channels;

                                                public String getSection_id() {
                                                    return section_id;
                                                }

                                                public void setSection_id(String section_id) {
                                                    this.section_id = section_id;
                                                }

                                                public Object getSection_name() {
                                                    return section_name;
                                                }

                                                public void setSection_name(Object section_name) {
                                                    this.section_name = section_name;
                                                }

                                                /**
                                                 * Returns the live list rather than a copy, as in
                                                 * Section2Bean.
                                                 */
                                                public List<ChannelsBean> getChannels() {
                                                    return channels;
                                                }

                                                public void setChannels(List<ChannelsBean> channels) {
                                                    this.channels = channels;
                                                }

                                                /**
                                                 * Field-for-field twin of ChannelsBeanX, accessors
                                                 * included. A field added to only one of them would
                                                 * be read only from that section's channels.
                                                 */
                                                public static class ChannelsBean {

                                                    private String channel_id;
                                                    private String channel_name;
                                                    private String channel_code;
                                                    private String channel_type;
                                                    private String flow_type;
                                                    private String gca;
                                                    private String cca;
                                                    /**
                                                     * Numeric-looking values stay Strings here too, so
                                                     * parse them before any arithmetic.
                                                     */
                                                    private String designed_discharge;
                                                    /**
                                                     * Typed Object as in ChannelsBeanX, so its runtime
                                                     * type follows the JSON.
                                                     */
                                                    private Object tail_rd;
                                                    private String authorized_tail_gauge;
                                                    private String authorized_tail_discharge;
                                                    /**
                                                     * Ids carried on each channel, as in ChannelsBeanX,
                                                     * with no cross-check against the enclosing beans.
                                                     */
                                                    private String section_id_Fk;
                                                    private String sub_division_id_Fk;
                                                    private String division_id_Fk;
                                                    private String circle_id_Fk;
                                                    private String zone_id_Fk;
                                                    private Object section_name;
                                                    private Object sub_division_name;
                                                    private Object division_name;
                                                    private String circle_name;
                                                    private String zone_name;
                                                    private String full_name;
                                                    /**
                                                     * Elements are untyped and must be read through
                                                     * casts, as in ChannelsBeanX.
                                                     */
                                                    private List<?> outlets;

                                                    public String getFull_name() {
                                                        return full_name;
                                                    }

                                                    public void setFull_name(String full_name) {
                                                        this.full_name = full_name;
                                                    }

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

                                                    public Object getDivision_name() {
                                                        return division_name;
                                                    }

                                                    public void setDivision_name(Object division_name) {
                                                        this.division_name = division_name;
                                                    }

                                                    public String getDivision_id_Fk() {
                                                        return division_id_Fk;
                                                    }

                                                    public void setDivision_id_Fk(String division_id_Fk) {
                                                        this.division_id_Fk = division_id_Fk;
                                                    }

                                                    public Object getSub_division_name() {
                                                        return sub_division_name;
                                                    }

                                                    public void setSub_division_name(Object sub_division_name) {
                                                        this.sub_division_name = sub_division_name;
                                                    }

                                                    public String getSub_division_id_Fk() {
                                                        return sub_division_id_Fk;
                                                    }

                                                    public void setSub_division_id_Fk(String sub_division_id_Fk) {
                                                        this.sub_division_id_Fk = sub_division_id_Fk;
                                                    }

                                                    public Object getSection_name() {
                                                        return section_name;
                                                    }

                                                    public void setSection_name(Object section_name) {
                                                        this.section_name = section_name;
                                                    }

                                                    public String getSection_id_Fk() {
                                                        return section_id_Fk;
                                                    }

                                                    public void setSection_id_Fk(String section_id_Fk) {
                                                        this.section_id_Fk = section_id_Fk;
                                                    }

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

                                                    /**
                                                     * Text as sent; the same parsing rule as
                                                     * ChannelsBeanX applies.
                                                     */
                                                    public String getDesigned_discharge() {
                                                        return designed_discharge;
                                                    }

                                                    public void setDesigned_discharge(String designed_discharge) {
                                                        this.designed_discharge = designed_discharge;
                                                    }

                                                    /**
                                                     * Returns the raw Object, so check its type before
                                                     * use.
                                                     */
                                                    public Object getTail_rd() {
                                                        return tail_rd;
                                                    }

                                                    public void setTail_rd(Object tail_rd) {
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
                                                     * Elements need the same type checks and casts as
                                                     * ChannelsBeanX.getOutlets().
                                                     */
                                                    public List<?> getOutlets() {
                                                        return outlets;
                                                    }

                                                    public void setOutlets(List<?> outlets) {
                                                        this.outlets = outlets;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
