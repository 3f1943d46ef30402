/*
 * Builds one user-profile property from two sources and combines them. The first source is the
 * package set in attributeNames, which is refreshed from cursor rows and scored against
 * per-package provider configuration into baseProperty. The second is per-POI visit statistics:
 * each visit's hours go into weekday buckets and are then matched against child categories to
 * build mergedProperty. updateWithEvidence sends its arguments to one of these two paths by tag,
 * getProperty lazily builds whichever side is missing, and mergeProperties settles which side
 * wins. writeObject and readObject persist the profile state but never the stores or session, so
 * those are null after deserialization until set again.
 */
package fenronor.pd.service.userprofile.attributes;

import fenronor.mobility.internal.PackageReporter;
import fenronor.mobility.internal.AttributeRow;
import fenronor.mobility.internal.PackageListUtils;
import fenronor.mobility.internal.AttributeStore;
import fenronor.mobility.internal.PoiCandidate;
import fenronor.mobility.internal.PoiCategoryConfig;
import fenronor.mobility.internal.PoiConfigFetcher;
import fenronor.mobility.internal.PoiCategory;
import fenronor.mobility.internal.ConfigManager;
import fenronor.mobility.internal.FileLogger;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.api.userprofile.PropertyProvider;
import fenronor.pd.service.api.userprofile.PropertyType;
import fenronor.pd.service.api.userprofile.UserProperty;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BaseAttribute implements Serializable {

    private static long cipherSeed = -7875353618228082256L;
    /**
     * Read only by decode, where each string is addressed by an offset and a length into this
     * table.
     */
    private static char[] cipherData = {'\u7856', '\uf1c3', '\u6b07', '\ue572', '\u5eb7', '\uc816', '\u4219', '\u9f3d', '\u1698', '\u8c48', '\u023e', '\ub9f5', '\u2f4e', '\ua509', '\u5cf8', '\ud2b9', '\u4856', '\uff9c', '\u21a5', '\ua812', '\u32dc', '\ubca9', '\u0778', '\u9186', '\u1bcc', '\u0061', '\u89c0', '\u1310', '\u0070', '\u89df', '\u1309', '\u3c95', '\ub506', '\u2fc4', '\ua1a2', '\u1a37', '\u8cd7', '\u0685', '\uff68', '\u7127', '\ueb82', '\u5c45', '\ud633', '\u48ee', '\uc107', '\ubb18', '\u2de1', '\uf30a', '\u7aa1', '\ue068', '\u6e18', '\u0050', '\u89ff', '\u1329', '\u9d30', '\u26b3', '\ub004', '\u3a41', '\uc3a4', '\u4de9', '\ud743', '\u6094', '\ueaf9', '\u7423', '\ufd83', '\u879a', '\u1170', '\ue4cc', '\u6d54', '\uf793', '\u79f6', '\uc224', '\u54d1', '\uded1', '\u2723', '\ua96e', '\u33c1', '\u8404', '\u0e63', '\u90b5', '\u1908', '\u631b', '\u0072', '\u89d5', '\u1314', '\u9d65', '\u26b2', '\ub01e', '\u3a53', '\uc3ea', '\u4da0', '\ua4ae', '\u2d1f', '\ub7ce', '\u39b5', '\u0072', '\u89d5', '\u1314', '\u9d65', '\u26b2', '\ub01e', '\u3a53', '\uc3f0', '\u4ded', '\ud755', '\u6092', '\ueaf7', '\u7425', '\ufd94', '\u8780', '\u1133', '\u9b6f', '\u24c0', '\uae19', '\u9601', '\u1fb6', '\u857b', '\u0b0c', '\ub0c9', '\u2674', '\uac24', '\u55dd', '\udb8c', '\u0075', '\u89de', '\u1309', '\u9d7e', '\u26b3', '\ub004', '\u3a41', '\uc3bc', '\u4dec', '\ud755', '\u6084', '\u794b', '\uf0d8', '\u6a1a', '\ue47c', '\u5fe9', '\uc909', '\u435b', '\ubab6', '\u34f9', '\uae5c', '\u199b', '\u93ed', '\u0d30', '\u84d9', '\ufecf', '\u682b', '\ue266', '\u5dd4', '\ud749', '\u4178', '\ub8b9', '\u3209', '\uac5a', '\u27e3', '\u750a', '\ufcba', '\u670b', '\ueea0', '\u7475', '\ufa00', '\u41d1', '\ud779', '\u5d30'};
    private static int sequenceA = 0;
    private static int sequenceB = 1;
    private static final long serialVersionUID = 1L;

    private String propertyName;
    /**
     * Serialized with the rest of the state; nothing in this class changes it from its default of
     * 1.
     */
    public int revision = 1;

    /**
     * Holds package names from cursor rows. loadByNames adds and removes names by row status, and
     * loadFromStore drops names that have no provider configuration for propertyName.
     */
    public HashSet attributeNames = new HashSet();
    /**
     * Looked up by POI key and propertyName to get the PoiCategory whose children are matched
     * against visit statistics. It is not transient, but writeObject does not write it either.
     */
    public ConfigManager attributeStore;
    public transient PoiConfigFetcher providerStore = null;
    public transient PackageReporter dbSession = null;

    /**
     * baseProperty comes from loadFromStore. mergedProperty accumulates across visits through
     * mergeProperties, and either one may be null.
     */
    private UserProperty baseProperty;
    private UserProperty mergedProperty;

    /**
     * Highest provider weight seen by the last loadFromStore, taken before the single-best-type
     * filtering can zero the returned confidence.
     */
    private float lastConfidence;
    /**
     * Keyed by the AttributeStore.keyOf value of a POI. buildProperty needs an entry for the key
     * it is given.
     */
    private Map<String, BaseAttributeStatistics> statistics;
    /**
     * When true, loadFromStore keeps every candidate type. When false, it keeps only a unique best
     * one.
     */
    private boolean singleTypeOnly = false;

    /**
     * statistics starts empty, and baseProperty and mergedProperty start null, so the first
     * getProperty call builds both.
     */
    public BaseAttribute (String propName, PoiConfigFetcher providerStore, ConfigManager attributeStore, PackageReporter packageReporter, boolean singleTypeOnly) {
        this.dbSession = packageReporter;
        this.attributeStore = attributeStore;
        this.providerStore = providerStore;
        propertyName = propName;
        this.singleTypeOnly = singleTypeOnly;

        statistics = new HashMap<String, BaseAttributeStatistics>();
    }

    // Decodes a string stored in the cipher table.
    private static String decode (char key, int length, int offset) {
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            // i * cipherSeed is a long, and the cast to char keeps only the low 16 bits of the
            // XOR. offset + length must stay within cipherData or this throws.
            result[i] = (char)(cipherData[offset + i] ^ i * cipherSeed ^ key);
            ++i;
        }
        return new String(result);
    }

    /**
     * The field order here is the wire format, and readObject must read in exactly this order.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.writeObject(attributeNames);
        s.writeObject(propertyName);
        s.writeFloat(lastConfidence);
        s.writeBoolean(singleTypeOnly);
        s.writeObject(statistics);
        s.writeInt(revision);
        s.writeObject(baseProperty);
        s.writeObject(mergedProperty);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // The casts are unchecked. attributeStore, providerStore and dbSession are not restored,
        // so they stay null here until assigned.
        attributeNames = (HashSet) s.readObject();
        propertyName = (String) s.readObject();
        lastConfidence = s.readFloat();
        singleTypeOnly = s.readBoolean();
        statistics = (Map<String, BaseAttributeStatistics>)s.readObject();
        revision = s.readInt();
        baseProperty = (UserProperty) s.readObject();
        mergedProperty = (UserProperty) s.readObject();
    }

    /**
     * args[0] is a tag that is logged and then compared with two decoded strings. The first tag
     * expects a Set of package names in args[1]. The second expects a POI, a Long start time in
     * epoch ms and a Long duration in ms. Any other tag returns null. An empty args array or wrong
     * argument types throw.
     */
    public UserProperty updateWithEvidence(Object... args) {
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode('\u7803', 7, 0).intern(), decode('\u9f5c', 11, 7).intern() + propertyName, decode('\u21cc', 7, 18).intern() + args[0]);
        if (args[0].equals(decode('\0', 3, 25).intern())) {
            sequenceA = (sequenceB + 103) % 128;
            return loadByNames((Set) args[1]);
        }
        if (args[0].equals(decode('\0', 3, 28).intern())) {
            POI poi = ((POI)args[1]);
            long interval = ((Long)args[2]).longValue();
            long duration = ((Long)args[3]).longValue();
            return updateFromPoi(poi, interval, duration);
        }
        return null;
    }

    private UserProperty updateFromPoi(POI poi, long interval, long duration) {
        String poiName = AttributeStore.keyOf(poi);
        // A null category means this POI does not matter for propertyName, so nothing is recorded.
        PoiCategory attrInfo = (PoiCategory) attributeStore.lookup(poiName, this.propertyName);
        if (attrInfo == null) {
            sequenceB = (sequenceA + 101) % 128;
            return null;
        }
        // Integer division rounds the duration down to whole minutes. With minutes set to 10, a
        // 599999 ms visit counts as 9 and is ignored, while 600000 ms counts as 10 and is
        // recorded.
        if (attrInfo.minutes > duration / 60000L) {
            return null;
        }
        // This is the same key as poiName, so statistics and buildProperty refer to the same
        // entry.
        String poiType = AttributeStore.keyOf(poi);

        // The first visit to a POI creates its statistics anchored at the current time, not at the
        // visit's start.
        if (!statistics.containsKey(poiType))
            statistics.put(poiType, new BaseAttributeStatistics(System.currentTimeMillis()));

        BaseAttributeStatistics s = statistics.get(poiType);

        // Weeks are appended until the last week's 7-day window, 604800000 ms, reaches the visit
        // start. Each new week starts 8 days after the previous start, because 86400000 is added
        // to 604800000.
        while (interval > s.weeks.getLast().weekStart + 604800000L)
            s.addWeek(s.weeks.getLast().weekStart + 86400000L + 604800000L);

        Date start = new Date();
        Date end = new Date();

        start.setTime(interval);
        end.setTime(interval + duration);

        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();

        cStart.setTime(start);
        cEnd.setTime(end);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
        // from 0 to 6 into days.
        int startDay = cStart.get(Calendar.DAY_OF_WEEK) - 1;
        int endDay = cEnd.get(Calendar.DAY_OF_WEEK) - 1;

        // A visit that starts and ends on the same weekday goes entirely to that day of the
        // current last week.
        if (startDay == endDay) {
            s.recordSample(duration, s.weeks.getLast(), startDay);
        } else {
            // the visit spans midnight: split it between the start day and the end day
            long msLastDay = (interval + duration + cEnd.get(Calendar.ZONE_OFFSET) + cEnd.get(Calendar.DST_OFFSET)) % 86400000L;
            // Adding the zone and DST offsets turns the epoch time into local time, and mod one
            // day gives the ms after local midnight. A visit ending at 01:30 local gives msLastDay
            // 5400000, so 1.5 hours go to the end day and the rest to the start day.
            long msFirstDay = duration - msLastDay;

            // Used only when the visit wraps from Saturday to Sunday, as the start of a new week
            // just after the first-day part.
            long nextDayMs = interval + msFirstDay + 1L;
            // Inside one week, the end-day part is added directly instead of through recordSample.
            // This updates the day hours, the week total, the overall totalHours and the new-day
            // counters by hand.
            if (startDay < endDay) {
                s.recordSample(msFirstDay, s.weeks.getLast(), startDay);

                // The check runs before the hours are added, so the end day counts as new only if
                // it had zero hours until now.
                boolean newDay = s.weeks.getLast().days[endDay].hours == 0.0d;

                s.weeks.getLast().newDayCount += newDay ? 1 : 0;
                s.newDayCount += newDay ? 1 : 0;
                double prevTotal = s.totalHours;
                double lastDayHours = BaseAttributeStatistics.millisToHours(msLastDay);
                s.weeks.getLast().days[endDay].hours += lastDayHours;
                s.weeks.getLast().totalHours += lastDayHours;
                s.totalHours = prevTotal + lastDayHours;
            } else {
                s.recordSample(msFirstDay, s.weeks.getLast(), startDay);

                s.addWeek(nextDayMs);
                // record the rest of the visit into the first day of the new week
                s.recordSample(msLastDay, s.weeks.getLast(), 0);
                s.sampleCount--; // the split visit is counted only once
            }
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode('\0', 16, 51).intern(), statistics.get(poiType).toString());

        // buildProperty returns null when no child category matches. mergeProperties then keeps
        // the existing mergedProperty if it has positive confidence.
        mergedProperty = mergeProperties(mergedProperty, buildProperty(poiName, attrInfo));

        String baseText;
        // baseText is built only for the log line below.
        if (baseProperty != null) {
            sequenceB = (sequenceA + 99) % 128;
            baseText = baseProperty.toString();
        } else {
            baseText = decode('\uf364', 4, 47).intern();
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode('\u3cd7', 16, 31).intern(), decode('\u9f5c', 11, 7).intern() + propertyName, baseText);
        // With no merged property yet, visits add nothing to the result. Otherwise baseProperty,
        // which may be null, is combined with it.
        if (mergedProperty == null) {
            sequenceA = (sequenceB + 19) % 128;
            return null;
        }
        return mergeProperties(baseProperty, mergedProperty);
    }

    /**
     * If both sides are null or zero, the result is null. If only one side has positive
     * confidence, that object itself is returned, not a copy. If both are positive, the side with
     * the higher confidence is deep-copied and the other side's types and providers are folded
     * into it.
     */
    private static UserProperty mergeProperties (UserProperty base, UserProperty merged) {
        if (base != null) {
            sequenceA = (sequenceB + 73) % 128;
        }
        if ((base == null || base.getConfidence() == 0) && (merged == null || merged.getConfidence() == 0)) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode('\ue481', 15, 67).intern(), decode('\0', 9, 82).intern(), decode('\ua4c0', 4, 91).intern());
            return null;
        }

        if (base != null) {
            sequenceA = (sequenceB + 29) % 128;
        }
        if (base == null || base.getConfidence() == 0) {
            if (merged != null) {
                sequenceA = (sequenceB + 77) % 128;
                if (merged.getConfidence() > 0) {
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode('\ue481', 15, 67).intern(), decode('\0', 9, 82).intern(), merged.toString());
                    return merged;
                }
            }
        }

        if (base != null && base.getConfidence() > 0) {
            sequenceB = (sequenceA + 51) % 128;
            if (merged != null) {
                sequenceB = (sequenceA + 61) % 128;
                if (merged.getConfidence() == 0) {
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode('\ue481', 15, 67).intern(), decode('\0', 9, 82).intern(), base.toString());
                    return base;
                }
            } else {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode('\ue481', 15, 67).intern(), decode('\0', 9, 82).intern(), base.toString());
                return base;
            }
        }

        UserProperty ret = null;
        // Ties go to merged. With base at 0.8 and merged at 0.5, the result is a copy of base plus
        // merged's types and providers.
        if (base.getConfidence() > merged.getConfidence()) {
            ret = base.deepCopy();

            ret.updateTypes(merged.getPropertyTypes());
            ret.updateProviders(merged.getPropertyProviders());
        } else {
            ret = merged.deepCopy();

            ret.updateTypes(base.getPropertyTypes());
            ret.updateProviders(base.getPropertyProviders());
        }

        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode('\ue481', 15, 67).intern(), decode('\0', 19, 95).intern(), ret.toString());

        return ret;
    }

    /**
     * Each child category that the POI's statistics match becomes a PropertyType carrying the
     * child's name and weight. The provider list is always empty. Callers pass only keys that are
     * already in statistics.
     */
    private UserProperty buildProperty (String poiName, PoiCategory attr) {
        ArrayList<PropertyType> pTypes = new ArrayList<PropertyType>();
        ArrayList<PropertyProvider> pProviders = new ArrayList<PropertyProvider>();

        for (PoiCategory c : attr.children) {
            if (statistics.get(poiName).matchesCriteria(c))
                pTypes.add(new PropertyType(null, null, c.name, c.weight));
        }

        // if no types matched, return null
        return (pTypes.isEmpty()) ? null : new UserProperty(attr.name, attr.weight, pTypes, pProviders);
    }

    /**
     * Rows with an empty status or the first decoded status add the package. Rows with the second
     * decoded status remove it, and other statuses are ignored. When dbSession is not running, no
     * query runs, but baseProperty is still rebuilt.
     */
    private UserProperty loadByNames (Set<String> names) {
        AttributeRow row = new AttributeRow();
        Cursor c;
        if (!dbSession.running) {
            c = null;
        } else {
            c = dbSession.analyzer.queryPackages(AttributeRow.COLUMNS, PackageListUtils.toPackageIds(names));
        }

        while (c != null && c.moveToNext()) {
            row.packageName = c.getString(0);
            row.status = c.getString(1);
            if (TextUtils.isEmpty(row.status)) {
                attributeNames.add(row.packageName);
                continue;
            }
            sequenceA = (sequenceB + 89) % 128;
            if (row.status.equalsIgnoreCase(decode('\u9668', 9, 114).intern())) {
                sequenceA = (sequenceB + 29) % 128;
                attributeNames.add(row.packageName);
            } else if (row.status.equalsIgnoreCase(decode('\0', 11, 123).intern())) {
                sequenceA = (sequenceB + 103) % 128;
                if (attributeNames.contains(row.packageName)) {
                    sequenceB = (sequenceA + 33) % 128;
                    attributeNames.remove(row.packageName);
                }
            }
        }
        // The cursor is closed before loadFromStore opens its own query.
        if (c != null) {
            c.close();
        }

        baseProperty = loadFromStore();
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode('\u7909', 24, 134).intern(), decode('\u9f5c', 11, 7).intern() + propertyName, (baseProperty == null) ? decode('\u7527', 2, 158).intern() : baseProperty.toString());

        return mergeProperties(baseProperty, mergedProperty);
    }

    /**
     * Queries rows for the current attributeNames and skips rows whose status is empty or the
     * removal status. The result is never null: when nothing qualifies, it is a property with
     * confidence 0, which mergeProperties treats as absent.
     */
    private UserProperty loadFromStore() {
        HashMap<String, PropertyType> types = new HashMap<String, PropertyType>();
        Map<String, PropertyProvider> providers = new HashMap<String, PropertyProvider>();
        ArrayList<String> keysToRemove = new ArrayList<String>();

        AttributeRow row = new AttributeRow();
        Cursor c;
        if (!dbSession.running) {
            c = null;
        } else {
            c = dbSession.analyzer.queryPackages(AttributeRow.COLUMNS, PackageListUtils.toPackageIds(attributeNames));
        }
        // Starts at 0, so non-positive weights never raise the property's confidence.
        float confid = 0;

        while (c != null && c.moveToNext()) {
            row.packageName = c.getString(0);
            row.status = c.getString(1);
            if (TextUtils.isEmpty(row.status)) {
                continue;
            }

            if (row.status.equalsIgnoreCase(decode('\0', 11, 123).intern())) {
                continue;
            }

            // Packages with no configuration for propertyName are collected and taken out of
            // attributeNames after the cursor loop.
            PoiCategoryConfig r = (PoiCategoryConfig) providerStore.lookup(row.packageName, propertyName);
            if (r == null) {
                sequenceA = (sequenceB + 65) % 128;
                keysToRemove.add(row.packageName);
                continue;
            }

            // find highest confidence
            if (r.weight > confid) {
                confid = r.weight;
            }

            // The first time a candidate name appears, it creates a type with its own provider.
            // Later occurrences raise the type's confidence to the maximum seen and add their
            // provider, unless the name equals one decoded string.
            for (int i = 0; i < r.candidates.size(); i++) {
                sequenceB = (sequenceA + 63) % 128;
                String name = r.candidates.get(i).poiName;
                if (types.containsKey(name)) {
                    sequenceA = (sequenceB + 121) % 128;
                    if (types.get(name).getConfidence() < r.candidates.get(i).confidence)
                        types.get(name).setConfidence(r.candidates.get(i).confidence);
                    if (!name.equalsIgnoreCase(decode('\u677e', 7, 160).intern())) {
                        PropertyProvider pr = createProvider(r.candidates.get(i));
                        if (pr != null) {
                            sequenceB = (sequenceA + 41) % 128;
                            types.get(name).addProvider(pr);
                        }
                    }
                } else {
                    types.put(name, toPropertyType(r.candidates.get(i)));
                }
            }

            // Package-level providers are keyed by provider string and keep the highest weight
            // seen for each key.
            if (TextUtils.isEmpty(r.provider)) {
                continue;
            }

            if (providers.containsKey(r.provider)) {
                sequenceB = (sequenceA + 121) % 128;
                if (providers.get(r.provider).getConfidence() < r.weight)
                    providers.get(r.provider).setConfidence(r.weight);
            } else {
                providers.put(r.provider, createProviderFromRecord(r));
            }
        }

        if (c != null) {
            c.close();
        }

        // Removal happens only after the cursor is fully read.
        if (!keysToRemove.isEmpty()) { attributeNames.removeAll(keysToRemove);}

        lastConfidence = confid;

        Map<String, PropertyType> finalTypes;
        // If the best type is tied or there are no types, finalTypes is empty and confidence drops
        // to 0, so the base side loses in mergeProperties.
        if (singleTypeOnly) {
            finalTypes = types;
        } else {
            finalTypes = keepBestType(types);
            if (finalTypes.isEmpty()) { confid = 0;}
        }

        return new UserProperty(propertyName, confid, new ArrayList<PropertyType>(finalTypes.values()), new ArrayList<PropertyProvider>(providers.values()));
    }

    /**
     * Only a unique strictly highest positive confidence survives. The values 0.5, 0.5 and 0.9
     * keep the 0.9 type, while 0.9, 0.9 and 0.5 return an empty map. A later higher value can
     * still win after a tie, as with 0.9, 0.9 and 0.95.
     */
    private static HashMap<String, PropertyType> keepBestType(HashMap<String, PropertyType> types) {
        float confid = 0;
        PropertyType finalType = null;

        Iterator<PropertyType> i = types.values().iterator();
        while (i.hasNext()) {
            PropertyType t = i.next();
            if (t.getConfidence() > confid) {
                confid = t.getConfidence();
                finalType = t;
            } else {
                if (t.getConfidence() == confid) {
                    finalType = null;
                }
            }
        }

        HashMap<String, PropertyType> newTypes = new HashMap<String, PropertyType>();

        if (finalType != null)
            newTypes.put(finalType.getName(), finalType);

        return newTypes;
    }

    /**
     * Folds every statistics entry into the current mergedProperty. Entries whose key no longer
     * has a category are skipped, and the result stays null if nothing matches.
     */
    public final void refreshMerged () {
        if (statistics != null && !statistics.isEmpty()) {
            for (Map.Entry<String, BaseAttributeStatistics> entry : statistics.entrySet()) {
                PoiCategory category = (PoiCategory) attributeStore.lookup(entry.getKey(), propertyName);
                if (category != null) mergedProperty = mergeProperties(mergedProperty, buildProperty(entry.getKey(), category));
            }
        }
    }

    /**
     * Returns null for an empty provider string, so callers must check before adding. Confidence
     * comes from the candidate.
     */
    private static PropertyProvider createProvider (PoiCandidate r) {
        return (TextUtils.isEmpty(r.provider)) ? null : new PropertyProvider(new ArrayList<PropertyType>(), r.provider, r.confidence);
    }

    /**
     * Same rule as createProvider, but the confidence comes from the record's weight.
     */
    private static PropertyProvider createProviderFromRecord (PoiCategoryConfig r) {
        return (TextUtils.isEmpty(r.provider)) ? null : new PropertyProvider(new ArrayList<PropertyType>(), r.provider, r.weight);
    }

    /**
     * The new type carries its candidate's provider when there is one.
     */
    private static PropertyType toPropertyType (PoiCandidate r) {
        ArrayList<PropertyProvider> pProviders = new ArrayList<PropertyProvider>();
        PropertyProvider pr = createProvider(r);
        if (pr != null) {
            pProviders.add(pr);
        }

        return new PropertyType(pProviders, null, r.poiName, r.confidence);
    }

    /**
     * baseProperty is loaded once and then cached until loadByNames replaces it. dbSession must be
     * set first, because loadFromStore reads dbSession.running. refreshMerged runs again on every
     * call while mergedProperty stays null.
     */
    public UserProperty getProperty() {
        if (baseProperty == null)
            baseProperty = loadFromStore();

        if (mergedProperty == null)
            refreshMerged();

        return mergeProperties(baseProperty, mergedProperty);
    }
}
