/*
 * Turns JSON text from the server or from preferences into the app's response and activity model
 * objects, through one shared Gson instance. getInstance builds the singleton on first use, and
 * every parse method keeps the same contract: null input returns null without calling Gson,
 * malformed JSON is rethrown as IrrigationWatchException with a fixed message, and any other
 * exception is printed and yields null. The two list parsers use a TypeToken to keep the element
 * type; the rest map one JSON object onto a single class.
 */
package com.seldelin.pitb.irrigationwatch.translator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ClosureActivityModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.CutAndBreachModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.DailyDataBarrageModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.DailyDataGaugeReadingModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.FloodInspectionGeneralModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.FloodInspectionInfrastructureModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.FloodInspectionStoneDeploymentModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.InspectionGeneralModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.LocationModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.TenderManagementActivityModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.WaterTheftBreachModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.WaterTheftChannelModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.WaterTheftOutletModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.UserDataResponse;
import com.seldelin.pitb.irrigationwatch.exceptions.IrrigationWatchException;

import java.util.ArrayList;
import java.util.List;

/**
 * JsonParser Singleton to parse JSON Data
 *
 */

public class JsonParser {
    /**
     * Holds the singleton, created on first use and assigned only inside the synchronized
     * getInstance.
     */
    private static JsonParser instance;
    /**
     * Message given to every IrrigationWatchException thrown here; the underlying
     * JsonSyntaxException and its detail are not attached.
     */
    private String error_msg = "Unexpected parsing error. Please try again later.";
    private Gson gson;

    /**
     * Private, so instances come only from getInstance. serializeNulls makes this Gson write null
     * fields when serializing; fromJson, the only call made here, reads the same either way.
     */
    private JsonParser() {
        GsonBuilder gBuilder = new GsonBuilder();
        gBuilder.serializeNulls();
        gson = gBuilder.create();
    }

    /**
     * Synchronized so that two threads calling at once, such as the UnsentService timer thread and
     * another caller, cannot both see null and build two parsers; every later call also takes the
     * lock.
     */
    public static synchronized JsonParser getInstance() {
        if (instance == null)
            instance = new JsonParser();
        return instance;
    }

    /**
     * Reads a JSON array of activities, the form UnsentService stores under "unsent_activities".
     * The anonymous TypeToken subclass keeps List<ActivityPerformed> at runtime, and Gson builds
     * an ArrayList for a List target, so the result fits the ArrayList return type. "[]" gives an
     * empty list, while "" or the literal null gives null. A top-level object instead of an array
     * raises JsonSyntaxException, which is reported as IrrigationWatchException.
     */
    public ArrayList<ActivityPerformed> parseMyActivity(String obj) throws IrrigationWatchException {
        ArrayList<ActivityPerformed> searchResultGroups = null;
        if (obj != null) {
            try {
                searchResultGroups = gson.fromJson(obj, new TypeToken<List<ActivityPerformed>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                // Other runtime failures are printed and swallowed, so the caller gets null with
                // no exception and must check for it.
                e.printStackTrace();
            }
        }
        return searchResultGroups;
    }
    /**
     * Same contract as parseMyActivity, but for a JSON array of LocationModel. An empty array
     * gives an empty list while null input gives null, so callers can see two different empty
     * results.
     */
    public ArrayList<LocationModel> parseMyLocation(String obj) throws IrrigationWatchException {
        ArrayList<LocationModel> searchResultGroups = null;
        if (obj != null) {
            try {
                searchResultGroups = gson.fromJson(obj, new TypeToken<List<LocationModel>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return searchResultGroups;
    }

    /**
     * Maps one JSON object onto UserDataResponse through its class literal; no TypeToken is needed
     * because the target is not generic. Gson ignores unknown JSON keys, and absent keys leave the
     * matching fields unset.
     */
    public UserDataResponse userAuthentication(String obj) throws IrrigationWatchException {
        UserDataResponse unSecuredObject = null;
        if (obj != null) {
            try {
                unSecuredObject = gson
                        .fromJson(obj, UserDataResponse.class);

            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return unSecuredObject;
    }

    /**
     * Parses the base data response the same way. Because a syntax error becomes
     * IrrigationWatchException, a null result here means only null input, empty input, a JSON
     * null, or a runtime failure that was printed.
     */
    public BaseDataResponse userBaseData(String obj) throws IrrigationWatchException {
        BaseDataResponse userBaseData = null;
        if (obj != null) {
            try {
                userBaseData = gson
                        .fromJson(obj, BaseDataResponse.class);

            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userBaseData;
    }

    /**
     * Closure activity form. It expects a single JSON object, so an array such as "[{}]" fails
     * with JsonSyntaxException and surfaces as IrrigationWatchException.
     */
    public ClosureActivityModel parseClosureActivityModel(String obj) throws IrrigationWatchException {
        ClosureActivityModel closureActivityModel = null;
        if (obj != null) {
            try {
                closureActivityModel = gson
                        .fromJson(obj, ClosureActivityModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return closureActivityModel;
    }

    /**
     * Tender management form, parsed exactly like the closure model; only the target class
     * differs.
     */
    public TenderManagementActivityModel parseTenderActivityModel(String obj) throws IrrigationWatchException {
        TenderManagementActivityModel closureActivityModel = null;
        if (obj != null) {
            try {
                closureActivityModel = gson
                        .fromJson(obj, TenderManagementActivityModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return closureActivityModel;
    }

    /**
     * Water theft outlet form; a JSON null literal yields null here just as null input does.
     */
    public WaterTheftOutletModel parseWaterTheftOutletActivityModel(String obj) throws IrrigationWatchException {
        WaterTheftOutletModel waterTheftOutletModel = null;
        if (obj != null) {
            try {
                waterTheftOutletModel = gson
                        .fromJson(obj, WaterTheftOutletModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return waterTheftOutletModel;
    }

    /**
     * Water theft channel form, with the same single-object contract.
     */
    public WaterTheftChannelModel parseWaterTheftChannelActivityModel(String obj) throws IrrigationWatchException {
        WaterTheftChannelModel waterTheftOutletModel = null;
        if (obj != null) {
            try {
                waterTheftOutletModel = gson
                        .fromJson(obj, WaterTheftChannelModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return waterTheftOutletModel;
    }

    /**
     * Water theft breach form. The result is whatever Gson builds, with no checks on field values,
     * so any validation is left to the caller.
     */
    public WaterTheftBreachModel parseWaterTheftBreachActivityModel(String obj) throws IrrigationWatchException {
        WaterTheftBreachModel waterTheftBreachModel = null;
        if (obj != null) {
            try {
                waterTheftBreachModel = gson
                        .fromJson(obj, WaterTheftBreachModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return waterTheftBreachModel;

    }

    /**
     * Daily gauge reading form. Numbers go through Gson's conversion, so a value that cannot be
     * read as the declared type, such as "abc" for an int field, raises JsonSyntaxException and
     * becomes IrrigationWatchException.
     */
    public DailyDataGaugeReadingModel parseDailyDataGaugeActivityModel(String obj) throws IrrigationWatchException {
        DailyDataGaugeReadingModel dailyDataGaugeReadingModel = null;
        if (obj != null) {
            try {
                dailyDataGaugeReadingModel = gson
                        .fromJson(obj, DailyDataGaugeReadingModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dailyDataGaugeReadingModel;

    }

    /**
     * Daily barrage data form, with the same contract as the gauge reading parser.
     */
    public DailyDataBarrageModel parseDailyDataBarrageActivityModel(String obj) throws IrrigationWatchException {
        DailyDataBarrageModel dailyDataBarrageModel = null;
        if (obj != null) {
            try {
                dailyDataBarrageModel = gson
                        .fromJson(obj, DailyDataBarrageModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dailyDataBarrageModel;
    }

    /**
     * General flood inspection form. The shared Gson instance is used without locking, which a
     * built Gson allows across threads.
     */
    public FloodInspectionGeneralModel parseFloodInspectionGeneralActivityModel(String obj) throws IrrigationWatchException {
        FloodInspectionGeneralModel floodInspectionGeneralModel = null;
        if (obj != null) {
            try {
                floodInspectionGeneralModel = gson
                        .fromJson(obj, FloodInspectionGeneralModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return floodInspectionGeneralModel;

    }

    /**
     * Stone deployment part of a flood inspection, parsed as one object like the other flood
     * forms.
     */
    public FloodInspectionStoneDeploymentModel parseFloodInspectionStoneDeploymentActivityModel(String obj) throws IrrigationWatchException {
        FloodInspectionStoneDeploymentModel floodInspectionStoneDeploymentModel = null;
        if (obj != null) {
            try {
                floodInspectionStoneDeploymentModel = gson
                        .fromJson(obj, FloodInspectionStoneDeploymentModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return floodInspectionStoneDeploymentModel;

    }

    /**
     * Infrastructure part of a flood inspection, with the same single-object contract.
     */
    public FloodInspectionInfrastructureModel parseFloodInspectionInfrastructureActivityModel(String obj) throws IrrigationWatchException {
        FloodInspectionInfrastructureModel floodInspectionInfrastructureModel = null;
        if (obj != null) {
            try {
                floodInspectionInfrastructureModel = gson
                        .fromJson(obj, FloodInspectionInfrastructureModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return floodInspectionInfrastructureModel;

    }

    /**
     * General inspection form. JSON keys are matched to fields the way Gson resolves them,
     * including any SerializedName annotations on the model.
     */
    public InspectionGeneralModel parseInspectionGeneralModel(String obj) throws IrrigationWatchException {
        InspectionGeneralModel inspectionGeneralModel = null;
        if (obj != null) {
            try {
                inspectionGeneralModel = gson
                        .fromJson(obj, InspectionGeneralModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return inspectionGeneralModel;

    }

    /**
     * Cut and breach form, the last single-object parser. Like the others, it throws only for
     * malformed JSON and otherwise returns a model or null.
     */
    public CutAndBreachModel parseCutandBreachModel(String obj) throws IrrigationWatchException {
        CutAndBreachModel cutAndBreachReadingModel = null;
        if (obj != null) {
            try {
                cutAndBreachReadingModel = gson
                        .fromJson(obj, CutAndBreachModel.class);
            } catch (JsonSyntaxException e) {
                throw new IrrigationWatchException(error_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cutAndBreachReadingModel;

    }


}
