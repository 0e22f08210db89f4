/*
 * Starts the SDK in a single constructor. It checks the API base URL, configures the shared
 * loggers, uses a cached or fetched logging profile, sets the locale, opens the database session,
 * records the installed app version and sets reader preferences. Several static singletons are
 * written here (TwipeApi.instance, TwipeLogger fields, FileUtils.instance, the DialogHelper
 * config), so construction must come before any code that reads them. Afterwards other code reads
 * the session, the downloading flag and the screen size fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.old.data.database.dao.AdvertiseDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemMappingDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageDao;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.jetbrains.annotations.NotNull;

public final class TwipeSdk {
    /**
     * Shared instance returned by getInstance, which throws while it is null.
     */
    public static TwipeSdk instance;
    @NonNull
    public final Context context;
    /**
     * Download-in-progress flag; setDownloading also logs every change to it.
     */
    public boolean downloading;
    public final DaoSession session;
    public Timer timer;
    public boolean flag;
    /**
     * Filled in pixels by updateScreenSize from the default display; zero until that method is
     * called.
     */
    public int screenHeight;
    public int screenWidth;

    public TwipeSdk(@NotNull Context context) {
        List list;
        this.context = context;
        String url = AppStateHolder.getInstance().configStore.apiUrl;
        if (url == null || !url.startsWith("https://")) {
            throw new IllegalArgumentException(StorageKeys.concat(url, " is not a valid url!"));
        }
        // Replaces the process-wide API client with one built for this URL; the logging profile
        // request below uses it.
        TwipeApi.instance = new TwipeApi(url);
        LogLevel2 logLevel = LogLevel2.INFO;
        if (logLevel != null) {
            // Every registered logger is set to INFO level.
            for (TwipeLogger logger : TwipeLogger.loggers) {
                logger.logLevel = logLevel;
            }
        } else {
            SimpleDateFormat dateFormat = TwipeLogger.dateFormat;
        }
        // Masks the screen-size bits of screenLayout; a size value of 3 (large) or more reports
        // the platform as a tablet.
        String platform = context != null && (context.getResources().getConfiguration().screenLayout & 15) >= 3 ? "AndroidTablet" : "Android";
        // The screen size recorded here comes from the system display metrics, not from
        // updateScreenSize.
        TwipeLogger.deviceInfo = new HostInfo(platform, new HostInfo.BuildInfo(Build.BOARD, Build.VERSION.RELEASE), Build.MANUFACTURER, Build.MODEL, new HostInfo.ScreenSize(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels));
        try {
            // If the package lookup fails, the catch builds the same AppInfo without an
            // appVersion.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String packageName = context.getPackageName();
            AppInfo appInfo = new AppInfo();
            appInfo.sdkName = "replicaSDK";
            appInfo.packageName = packageName;
            appInfo.sdkVersion = String.format("%s (%d)", "4.5.1", Integer.valueOf(53));
            AppInfo.AppVersion appVersion = new AppInfo.AppVersion();
            // The version is formatted as "name (code)"; for example versionName "2.1" with code
            // 40 gives "2.1 (40)".
            appVersion.version = String.format("%s (%d)", packageInfo.versionName, Integer.valueOf(packageInfo.versionCode));
            appInfo.appVersion = appVersion;
            TwipeLogger.appInfo = appInfo;
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
            String packageName = context.getPackageName();
            AppInfo appInfo = new AppInfo();
            appInfo.sdkName = "replicaSDK";
            appInfo.packageName = packageName;
            appInfo.sdkVersion = String.format("%s (%d)", "4.5.1", Integer.valueOf(53));
            TwipeLogger.appInfo = appInfo;
        }
        // The error log transporter is stored under its simple class name as the key.
        TwipeLogger.transporters.put(ErrorLogHandler.class.getSimpleName(), new ErrorLogHandler());
        "Added logging transporter ".concat(ErrorLogHandler.class.getSimpleName());
        TwipeApi api = TwipeApi.instance;
        if (api == null) {
            throw new IllegalStateException("TwipeApi has not been initialized yet. Please call init() first.");
        }
        // Logging configuration comes from a cached profile value while it is still valid, and
        // otherwise from the API through ProfileCallback.
        ProfileKey profileKey = ProfileKey.LOGGING_CONFIGURATION;
        FragmentContainer fragmentContainer = new FragmentContainer();
        fragmentContainer.sdk = this;
        String profileValueKey = profileKey.getTDPProfileValueKey();
        retrofit2.Call<List<Object>> profileValues = api.client.getProfileValues(profileValueKey);
        ProfileLoader profileLoader = new ProfileLoader<>(context, profileKey.getTDPProfileValueKey());
        ProfileStorage profileStorage = profileLoader.storage;
        // The cached entry is read from SharedPreferences under the profile's key; part 0 is an
        // expiry date and part 1 the serialized data.
        String storedValue = profileStorage.preferences.getString(profileStorage.preferenceKey, null);
        String expiry = ProfileStorage.getPart(0, storedValue);
        String data = ProfileStorage.getPart(1, storedValue);
        // Starts as expired, so a missing, empty or unparsable expiry leads to a network fetch.
        boolean expired = true;
        if (expiry != null && !expiry.isEmpty()) {
            try {
                Date date = profileStorage.dateFormat.parse(expiry);
                if (date != null) {
                    // For example, an expiry of yesterday is before now, so expired stays true; a
                    // future date sets it to false and allows the cache to be used.
                    expired = date.before(new Date());
                }
            } catch (ParseException e) {
            }
        }
        if (!expired) {
            try {
                // A failed deserialization is treated the same as a cache miss.
                list = (List) ProfileStorage.deserialize(data);
            } catch (IOException | ClassNotFoundException e) {
                list = null;
            }
        } else {
            list = null;
        }
        ProfileCallback profileCallback = new ProfileCallback(fragmentContainer, profileLoader);
        // With no usable cached list the request runs asynchronously; otherwise the request is
        // cancelled and logging starts at once from the cached list.
        if (list == null) {
            profileValues.enqueue(profileCallback);
        } else {
            profileValues.cancel();
            okhttp3.HttpUrl httpUrl = profileValues.request().url();
            fragmentContainer.startLogging(list);
        }
        Handler handler = MainThread.handler;
        // The class lock ensures the FileUtils singleton is created only once across threads; its
        // context is replaced each time this constructor runs.
        synchronized (FileUtils.class) {
            if (FileUtils.instance == null) {
                FileUtils.instance = new FileUtils();
            }
            FileUtils.instance.context = context;
        }
        ReaderFacade.getInstance().getClass();
        DialogHelper dialogHelper = DialogHelper.getInstance();
        dialogHelper.getClass();
        String string = SharedPrefsHelper.getPrefs(context).getString("ReplicaLight", null);
        // The dialog config is parsed from JSON stored under "ReplicaLight", or is a default
        // config when nothing is stored.
        dialogHelper.config = string != null ? new Gson().fromJson(string, ReplicaLightConfig.class) : new ReplicaLightConfig();
        // Sets the shared timeout to 30000 ms, which is 30 seconds.
        TimeoutConfig.timeoutMillis = 30000;
        Locale locale = new Locale(AppStateHolder.getInstance().contentStore.language);
        // Sets the process-wide default locale, which every later locale-sensitive call that uses
        // the default will follow.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
        // The database file name comes from a string resource.
        String databaseName = context.getString(R.string.database_name);
        SQLiteDatabase writableDatabase = new DaoMaster.DevOpenHelper(context, databaseName, null, 34).getWritableDatabase();
        AbstractDaoMaster daoMaster = new DaoMaster(writableDatabase);
        // Each DAO class is registered before the session is built, because the session is created
        // from daoConfigMap; an entity not registered here has no entry in that map.
        daoMaster.registerDaoClass(ContentPackageDao.class);
        daoMaster.registerDaoClass(ContentPackagePublicationDao.class);
        daoMaster.registerDaoClass(PublicationPageDao.class);
        daoMaster.registerDaoClass(PublicationPageContentDao.class);
        daoMaster.registerDaoClass(PublicationPageContentItemDao.class);
        daoMaster.registerDaoClass(ContentDao.class);
        daoMaster.registerDaoClass(ContentItemDao.class);
        daoMaster.registerDaoClass(ContentItemMappingDao.class);
        daoMaster.registerDaoClass(AdvertiseDao.class);
        // The Session identity scope caches loaded entities per session, so repeated loads by key
        // within it return the same object.
        this.session = new DaoSession(writableDatabase, IdentityScopeType.Session, daoMaster.daoConfigMap);
        this.downloading = false;
        SharedPrefsHelper.getPrefs(context).getBoolean("ApplicationFirstStart", true);
        // Holds a serialized HashMap that maps each version name seen to a Boolean.
        String path = context.getFilesDir() + "/update_info_file";
        File file = new File(path);
        // Records the current app version in the update info file; skipped if the file cannot be created.
        updateInfo:
        {
            // A newly created file is empty, and the EOFException handling below covers that case.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.getMessage();
                    break updateInfo;
                }
            }
            try {
                HashMap map = null;
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file));
                    map = (HashMap) objectInputStream.readObject();
                    objectInputStream.close();
                } catch (EOFException e) {
                    e.getMessage();
                }
                // An empty file raises EOFException and leaves map null, so a new map is started.
                if (map == null) {
                    map = new HashMap();
                }
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                // Each version name is recorded only once, with Boolean.FALSE; the file is
                // rewritten only when a new version appears, and existing entries keep their
                // values.
                if (!map.containsKey(versionName)) {
                    map.put(versionName, Boolean.FALSE);
                    // Passing false overwrites the file, so the whole map replaces its previous
                    // contents.
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(file, false));
                    objectOutputStream.writeObject(map);
                    objectOutputStream.flush();
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                e.getMessage();
            } catch (ClassNotFoundException e) {
                e.getMessage();
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
            }
        }
        // When the device is online, the preferred reader is set to PDF mode; when offline, it is
        // set only if no value is stored or this is the first start.
        if (ConnectivityHelper.isConnected(context)) {
            DownloadHelper2.DownloadMode downloadMode = DownloadHelper2.DownloadMode.DownloadModePDF;
            SharedPrefsHelper.putInt(context, downloadMode.ordinal(), "UD_PREFERED_READER");
            if (!ConnectivityHelper.isConnected(context)) {
                SharedPrefsHelper.putInt(context, downloadMode.ordinal(), "UD_PREFERED_READER");
            }
        } else if (SharedPrefsHelper.getPrefs(context).getInt("UD_PREFERED_READER", -99999) == -99999 || SharedPrefsHelper.getPrefs(context).getBoolean("ApplicationFirstStart", true)) {
            SharedPrefsHelper.putInt(context, DownloadHelper2.DownloadMode.DownloadModePDF.ordinal(), "UD_PREFERED_READER");
        }
        // The first-start flag is cleared only after the reader check above, because that check
        // must still see the first-start value.
        SharedPrefsHelper.putValue(context, "ApplicationFirstStart", Boolean.FALSE);
        // Only the app id "wanifra" stores 1000 under "pref_archive"; any other id leaves that
        // preference unchanged.
        if (context.getResources().getString(R.string.app_id).equals("wanifra")) {
            SharedPrefsHelper.putInt(context, 1000, "pref_archive");
        }
    }

    /**
     * Synchronized on the class; returns the shared instance, or throws IllegalStateException when
     * none has been set.
     */
    @NonNull
    public static synchronized TwipeSdk getInstance() {
        TwipeSdk twipeSdk;
        twipeSdk = instance;
        if (twipeSdk == null) {
            throw new IllegalStateException("TwipeSDK is not initialized. Call TwipeSDK.initialize() first");
        }
        return twipeSdk;
    }

    /**
     * Returns the single DaoSession built in the constructor, shared by every caller.
     */
    public final DaoSession getSession() {
        return this.session;
    }

    public final void setDownloading(boolean downloading) {
        this.downloading = downloading;
        // Each call is logged with its new value, even when the value has not changed.
        ConnectivityHelper.log(this.context, "Set downloading parameter", TwipeSdk.class, "setDownloading", new String[]{"Downloading: " + downloading});
    }

    public final void updateScreenSize() {
        // "window" is the window service name; getSize gives the app's usable display area, which
        // can be smaller than the physical screen.
        Display defaultDisplay = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.screenWidth = point.x;
        this.screenHeight = point.y;
    }
}
