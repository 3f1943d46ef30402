package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.api.userprofile.UserProfileData;
import fenronor.pd.service.api.userprofile.UserProperty;
import fenronor.pd.service.userprofile.attributes.AgeAttribute;
import fenronor.pd.service.userprofile.attributes.BaseAttribute;
import fenronor.pd.service.userprofile.attributes.gender.GenderAttribute;
import fenronor.pd.service.userprofile.config.ConfigStatus;
import fenronor.pd.service.userprofile.config.ConfigType;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A facade to the attributes, user profile services, the internal attributes database and cache.
 * This class is the access point and input handler to the attributes/user profile/cache related functionality.
 */
public final class AttributeStore {

    private static char keyA = '\u0a2d';
    private static char keyB = '\u8194';
    private static char keyC = '\ubbd5';
    private static char keyD = '\ucef2';
    static int lastIndex = 0;
    static int step = 1;

    static String decode(String str) {
        int i2 = step + 5;
        lastIndex = i2 % 128;
        boolean odd = i2 % 2 != 0;
        char[] charArray = str.toCharArray();
        char[] decoded = new char[charArray.length];
        char[] pair = new char[2];
        boolean oddStep = false;
        for (int i3 = 0; i3 < charArray.length; i3 += 2) {
            pair[0] = charArray[i3];
            int i4 = step + 65;
            lastIndex = i4 % 128;
            if (i4 % 2 != 0) {
                oddStep = true;
            }
            pair[1] = charArray[i3 + 1];
            CharPairCipher.decryptPair(pair, keyB, keyD, keyC, keyA);
            decoded[i3] = pair[0];
            decoded[i3 + 1] = pair[1];
        }
        // the first decoded char holds the length of the string
        char c = decoded[0];
        return new String(decoded, 1, c);
    }

    public boolean initialized = false;

    public boolean enabled = false;

    public boolean listening = false;

    public HashMap attributes = new HashMap();

    ConfigManager registry;

    private AttributeDbHelper preferences;

    private PackageReporter queryHelper;

    private UserProfileBroadcaster profileSink;

    private PoiConfigFetcher configSource;

    public ProfileListener listener = new ProfileListener();

    /**
     * Constructs a new {@link AttributeStore} to handle the user profile attributes.
     *
     * @param sp                   shared preferences to store internal attributes data
     * @param registry             to query and update the attributes configurations
     * @param queryHelper          to access the packages database
     * @param profileSink          the user profile consumer
     * @param configSource         to request an update of the local cached data/configuration
     * @param enabled              whether the collection of the attributes is enabled
     */
    public AttributeStore(AttributeDbHelper sp, PoiConfigFetcher configSource,
        ConfigManager registry,
        PackageReporter queryHelper,
        UserProfileBroadcaster profileSink,
        boolean enabled) {
        this.queryHelper = queryHelper;
        this.preferences = sp;
        this.configSource = configSource;
        this.registry = registry;
        this.profileSink = profileSink;
        this.enabled = enabled;
        if (enabled) {
            initAttributes();
            this.configSource.attach(this);
            this.registry.attach(this);
        }
    }

    public final void setEnabled(boolean value) {
        if (value != this.enabled) {
            this.enabled = value;
            if (value) {
                this.initAttributes();
                this.configSource.attach(this);
                this.registry.attach(this);
            }
        }
    }

    private void initAttributes() {
        List<Pair<String, BaseAttribute>> attrs = this.preferences.loadAttributes();
        boolean boll1 = this.preferences.needsRebuild;
        this.preferences.needsRebuild = false;
        int caseVal0 = !boll1 ? 24 : 52;
        load:
        switch (caseVal0) {
            case 24:
                boolean boll2 = attrs != null;
                switch (boll2 ? 71 : 24) {
                    case 24:
                        break;
                    default:
                        int i1 = lastIndex + 51;
                        step = i1 % 128;
                        boolean boll3 = i1 % 2 != 0;
                        if (boll3) {
                            boolean boll4 = attrs.isEmpty() ? true : false;
                            int caseVal1 = boll4 ? 6 : 76;
                            switch (caseVal1) {
                                case 76:
                                    break;
                            }
                        }
                        boolean boll5 = attrs.isEmpty() ? true : false;
                        int caseVal2 = boll5 ? 12 : 98;
                        switch (caseVal2) {
                            case 98:
                                break;
                            default:
                                break load;
                        }
                        int i2 = 0;
                        int caseVal3 = 36;
                        while (true) {
                            int valLen2 = attrs.size();
                            boolean boll7 = i2 >= valLen2;
                            caseVal3 = boll7 ? 47 : caseVal3;
                            switch (caseVal3) {
                                case 47:
                                    break load;
                                case 36:
                                    if (!boll7) {
                                        i1 = lastIndex + 109;
                                        step = i1 % 128;
                                        int i3 = i1 % 2;
                                    }
                                    String key = attrs.get(i2).first;
                                    BaseAttribute attribute = attrs.get(i2).second;
                                    attribute.providerStore = this.configSource;
                                    attribute.attributeStore = this.registry;
                                    attribute.dbSession = this.queryHelper;
                                    this.attributes.put(key, attribute);
                                    i2++;
                                    break;
                            }
                        }
                }
                break;
            default: {
                int i2 = step + 13;
                lastIndex = i2 % 128;
                int i3 = i2 % 2;
                int i4 = i3 == 0 ? 41 : 60;
                switch (i4) {
                    case 41:
                        this.registry.clear();
                        this.configSource.clear();
                        this.preferences.clear();
                        this.configSource.requestUpdate();
                        this.registry.requestUpdate();
                        break;
                    default:
                        this.registry.clear();
                        this.configSource.clear();
                        this.preferences.clear();
                        this.configSource.requestUpdate();
                        this.registry.requestUpdate();
                        break;
                }
                break;
            }
        }
        String key1 = "gender".intern();
        Object attr1 = this.attributes.get(key1);
        boolean boll2 = attr1 != null;
        int caseVal1 = boll2 ? 66 : 25;
        switch (caseVal1) {
            case 25:
                int i1 = lastIndex + 51;
                step = i1 % 128;
                boolean odd = i1 % 2 != 0;
                String key2 = "gender".intern();
                GenderAttribute gender = new GenderAttribute(key2, this.configSource, this.registry, this.queryHelper);
                String key3 = "gender".intern();
                this.attributes.put(key3, gender);
                break;
        }
        String key4 = "age".intern();
        Object attr2 = this.attributes.get(key4);
        if (attr2 == null) {
            String key5 = "age".intern();
            AgeAttribute age = new AgeAttribute(key5, this.configSource, this.registry, this.queryHelper);
            String key6 = "age".intern();
            this.attributes.put(key6, age);
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.INFO, "AttributeStore".intern(),
            "initialized".intern(), "attributes ready".intern());
        this.initialized = true;
    }

    private UserProperty updateAttribute(String key, Set<String> value) {
        boolean attr1 = this.attributes.containsKey(key);
        int caseVal1 = attr1 ? 63 : 19;
        switch (caseVal1) {
            case 19:
                int i1 = lastIndex + 117;
                step = i1 % 128;
                boolean odd = i1 % 2 != 0;

                BaseAttribute attribute = new BaseAttribute(key, this.configSource, this.registry, this.queryHelper, true);
                this.attributes.put(key, attribute);
                break;
        }
        UserProperty property = ((BaseAttribute)this.attributes.get(key)).updateWithEvidence("app".intern(), value);
        notifyChanged(key);
        return property;
    }

    public static String keyOf(POI poi) {
        String tag = poi.getTag().toLowerCase();
        String value = poi.getValue().toLowerCase();
        return tag + "=".intern() + value;
    }

    public final void applyValues(Object... anyValues) {
        if (this.enabled) {
            String key3 = "gender".intern();
            Object attr3 = this.attributes.get(key3);
            if (attr3 != null)
                ((BaseAttribute)attr3).updateWithEvidence(anyValues);
            String key4 = "gender".intern();
            String key5 = "gender".intern();
            Object attr5 = this.attributes.get(key5);
            if (attr5 != null) {
                this.preferences.putAttribute(key4, (BaseAttribute)attr5);
            } else {
                this.preferences.removeAttribute(key4);
            }
        }
    }

    final void notifyChanged(String key) {
        Object attr1 = this.attributes.get(key);
        boolean boll1 = attr1 != null;
        int caseVal1 = boll1 ? 0 : 1;
        switch (caseVal1) {
            case 0:
                this.preferences.putAttribute(key, (BaseAttribute)attr1);
                break;
            default:
                this.preferences.removeAttribute(key);
                break;
        }
    }

    private void loadFromCursor(Cursor cursor) {
        if (cursor != null) {
            HashMap<String,Set<String>> allKeys = groupByKey(cursor);
            ArrayList<UserProperty> arrayList = new ArrayList<>();
            for (Map.Entry<String, Set<String>> entry : allKeys.entrySet()) {
                UserProperty userProperty = updateAttribute(entry.getKey(), entry.getValue());
                arrayList.add(userProperty);
            }
            if (listening) {
                UserProfileData userProfileData = new UserProfileData(arrayList);
                profileSink.broadcastProfileChanged(userProfileData);
            }
            cursor.close();
        }
    }

    @NonNull
    private HashMap<String, Set<String>> groupByKey(Cursor cursor) {
        HashMap<String, Set<String>> allAttributes = new HashMap<>();
        AttributeRow row = new AttributeRow();
        while (cursor.moveToNext()) {
            row.packageName = cursor.getString(0);
            String key = row.packageName;
            List<PoiConfigItem> attributesList = configSource.attributeMap.get(key);
            if (attributesList == null) continue;
            for (int i = 0; i < attributesList.size(); ++i) {
                PoiConfigItem attribute = attributesList.get(i);
                String attributeKey = attribute.getName();
                if (!allAttributes.containsKey(attributeKey)) {
                    allAttributes.put(attributeKey, new HashSet<String>());
                }
                allAttributes.get(attributeKey).add(key);
            }
        }
        return allAttributes;
    }

    public final UserProfileData buildProfile() {
        ArrayList<UserProperty> profileData = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) this.attributes.entrySet()) {
            String key2 = (String)entry.getKey();
            BaseAttribute value1 = (BaseAttribute) this.attributes.get(key2);
            UserProperty userProperty = value1.getProperty();
            if (userProperty != null) {
                float confidence = userProperty.getConfidence();
                if (confidence > 0.0f)
                    profileData.add(userProperty);
            }
        }
        return new UserProfileData(profileData);
    }

    public final void applyConfig(HashMap config, ConfigType type) {
        for (Map.Entry entry : (Set<Map.Entry>) config.entrySet()) {
            int i1 = 0;
            while (i1 < ((List)entry.getValue()).size()) {
                String name = ((PoiConfigItem)((List)entry.getValue()).get(i1)).getName();
                ConfigStatus status = ((PoiConfigItem)((List)entry.getValue()).get(i1)).getStatus();
                String tag = ((PoiConfigItem)((List)entry.getValue()).get(i1)).getTag();
                if (status.equals(ConfigStatus.ADDED)) {
                    boolean boll1 = !this.attributes.containsKey(name);
                    int caseVal1 = boll1 ? 0 : 1;
                    switch (caseVal1) {
                        case 0:
                            BaseAttribute attribute = new BaseAttribute(name, this.configSource, this.registry, this.queryHelper, true);
                            this.attributes.put(name, attribute);
                            break;
                        default:
                            BaseAttribute attr3 = (BaseAttribute) this.attributes.get(name);
                            int num1 = attr3.revision;
                            attr3.revision = num1 + 1;
                            break;
                    }
                    notifyChanged(name);
                } else if (status.equals(ConfigStatus.REMOVED) && this.attributes.get(name) != null) {
                    boolean boll2 = TextUtils.isEmpty(tag);
                    int caseVal2 = !boll2 ? 0 : 1;
                    switch (caseVal2) {
                        case 0:
                            BaseAttribute attr8 = (BaseAttribute) this.attributes.get(name);
                            attr8.attributeNames.remove(tag);
                            break;
                        default:
                            break;
                    }
                    BaseAttribute attr9 = (BaseAttribute) this.attributes.get(name);
                    int num2 = attr9.revision;
                    attr9.revision = num2 - 1;
                    BaseAttribute attr10 = (BaseAttribute) this.attributes.get(name);
                    boll2 = attr10.revision <= 0;
                    int caseVal3 = !boll2 ? 1 : 0;
                    switch (caseVal3) {
                        case 0:
                            this.attributes.remove(name);
                            notifyChanged(name);
                            break;
                        default:
                            break;
                    }
                }
                ++i1;
            }
        }
        boolean boll3 = type.equals(ConfigType.MAPPING);
        Cursor cursor = null;
        if (boll3) {
            String[] keys = AttributeRow.COLUMNS;
            PackageReporter packageReporter = queryHelper;
            Cursor cursor3 = packageReporter.running ? packageReporter.analyzer.queryAllPackages(keys) : cursor;
            loadFromCursor(cursor3);
        } else if (type.equals(ConfigType.ATTRIBUTES)) {
            for (Map.Entry entry : (Set<Map.Entry>) this.attributes.entrySet()) {
                BaseAttribute value2 = (BaseAttribute) entry.getValue();
                value2.refreshMerged();
                String key5 = (String)entry.getKey();
                notifyChanged(key5);
            }
        }
    }

    public final class ProfileListener implements PackageReporter.Callback {

        private AttributeStore outer;

        private ProfileListener() {
            this.outer = AttributeStore.this;
        }

        /**
         * On the first run all rows are queried, afterwards only those of the given packages.
         */
        @Override
        public final void onPackagesFound(ArrayList<Integer> packages) {
            boolean queryAll = true;
            Cursor cursor = null;
            if (this.outer.enabled && !this.outer.configSource.attributeMap.isEmpty()) {
                boolean boll2 = this.outer.preferences.cacheEnabled;
                int caseVal3 = boll2 ? 0 : 1;
                switch (caseVal3) {
                    case 0:
                        AttributeDbHelper attributeDbHelper = this.outer.preferences;
                        attributeDbHelper.cacheEnabled = false;
                        SharedPreferences.Editor edit = attributeDbHelper.prefs.edit();
                        String key1 = AttributeDbHelper.decode('\0', 12, 61).intern();
                        edit.putBoolean(key1, attributeDbHelper.cacheEnabled);
                        edit.commit();
                        break;
                    default:
                        int i1 = AttributeDbHelper.decodeLoop + 33;
                        AttributeDbHelper.decodeIndex = i1 % 128;
                        int i2 = i1 % 2;
                        int i3 = i2 == 0 ? 20 : 18;
                        switch (i3) {
                            case 20:
                                queryAll = false;
                                break;
                            default:
                                queryAll = false;
                                break;
                        }
                        break;
                }
                if (queryAll) {
                    String[] attributes = AttributeRow.COLUMNS;
                    PackageReporter packageReporter2 = this.outer.queryHelper;
                    Cursor cursor2 = packageReporter2.running ? packageReporter2.analyzer.queryAllPackages(attributes) : cursor;
                    this.outer.loadFromCursor(cursor2);
                } else {
                    PackageReporter packageReporter = this.outer.queryHelper;
                    String[] attributes1 = AttributeRow.COLUMNS;
                    Cursor cursor1 = packageReporter.running ? packageReporter.analyzer.queryPackages(attributes1, packages) : cursor;
                    this.outer.loadFromCursor(cursor1);
                }
            }
        }

    }

}
