package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores place coordinates and the labels fetched for them.
 */
public final class LocationStore {
    private static LocationStore instance = null;

    private static final long cipherKey = -2609185533513851810L;
    private static final char cipherChars[] = {'\uea67', '\u0057', '\u9c37', '\u38da', '\ud573', '\u7128', '\u0dba', '\uaa55', '\u46f1', '\ue295', '\u7f3d', '\u5ffa', '\uc3af', '\u675f', '\u8aae', '\u2e9e', '\u5227', '\uf5c3', '\u1969', '\ubd16', '\u20be', '\u4402', '\ue7be', '\u006e', '\u9c3b', '\u38c8', '\ud56d', '\u7117', '\u0da4', '\uaa5f', '\u46e1', '\uc0bb', '\u5cfb', '\uf816', '\u15bf', '\ub1c7', '\ucd7f', '\u6a8c', '\u862d', '\u0069', '\u9c3a', '\u006c', '\u9c3f', '\u38c8', '\u4b74', '\ud729', '\u73ca', '\u392f', '\ua57c', '\u0184', '\u0077', '\u9c37', '\u38da', '\ud573', '\u710b', '\u0db3', '\uaa40', '\u46e1', '\ue2af', '\u7f2d', '\u1bc3', '\ub865', '\u541a', '\uf0a2', '\u8d57', '\ucc27', '\u5074', '\uf4cf', '\u8463', '\u1836', '\ubcc6', '\u5137', '\uf516', '\u89b4', '\u2e4c', '\uc2f1', '\u6689', '\ufb79', '\u9f81', '\u006e', '\u9c3b', '\u38c8', '\ud56d', '\u7117', '\u0da4', '\uaa5f', '\u0068', '\u0069', '\u9c30', '\u38df', '\ud568', '\u711d', '\u0dbb', '\uaa51', '\u46fc', '\ue284', '\u7f6e', '\u1bcf', '\ub865', '\u541d', '\uf0a8', '\u8d50', '\u29a2', '\uc58f', '\u6258', '\ufebc', '\u0070', '\u9c2c', '\u38c9', '\ud574', '\u711d', '\u0df6', '\uaa5a', '\u46f7', '\ue284', '\u7f39', '\u1bc3', '\ub878', '\u5403', '\uf0fc', '\u8d04', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0075', '\u9c2e', '\u38d8', '\ud57b', '\u710c', '\u0db3', '\uaa14', '\u46f1', '\ue29f', '\u7f3b', '\u1bc2', '\ub87e', '\u5452', '\uf0e6', '\u2be7', '\ub7ba', '\u1356', '\ufef5', '\u5ad3', '\u262f', '\u81da', '\u6d7a', '\uc914', '\u54b7', '\u3043', '\u93f2', '\u26bd', '\ubaf5', '\u1e1e', '\uf3b1', '\u57d5', '\u2b6c', '\u8cfa', '\u6015', '\uc47a', '\u598c', '\u3d62', '\u9e8a', '\u72e3', '\ud65c', '\uabbd', '\u0f03', '\ue37c', '\u44bb', '\ud801', '\ubc34', '\u11f0', '\uf50a', '\u56b5', '\u2ad1', '\u8e1e', '\u63b7', '\uc70b', '\u5b62', '\u3ccf', '\u903b', '\u758f', '\uc9f8', '\uad5d', '\u0ecb', '\u0072', '\u9c3b', '\u38df', '\ud575', '\u710a', '\u0db2', '\uaa0e', '\u46b2', '\u344b', '\ua816', '\u0cfa', '\ue159', '\u457f', '\u3981', '\u9e7f', '\u72d4', '\ud6b4', '\u4b0c', '\u9bb6', '\u07fe', '\ua315', '\u4eba', '\ueade', '\u9667', '\u31f1', '\udd1b', '\u7974', '\ue4df', '\u8065', '\u23cf', '\ucfe1', '\u6b4c', '\u16af', '\ub24b', '\u5e25', '\uf9b8', '\u6517', '\u016b', '\uac9d', '\u4815', '\ueba3', '\u97d8', '\u3378', '\udeeb', '\u7a1e', '\ue666', '\u81cb', '\u2d2a', '\uc892', '\u74e2', '\u1051', '\ub388', '\u5fc6', '\ufb5c', '\u66b2', '\u021c', '\uae63', '\u49d3', '\uf526', '\u90cb', '\u3cde', '\ud867', '\u7b88', '\ue731', '\u8344', '\u2e87', '\uca2c', '\u767f', '\u1184', '\ud9fa', '\u45ab', '\ue14c', '\u0cea', '\ua8c4', '\ud438', '\u73cd', '\u9f6d', '\u3b03', '\ua6a0', '\uc254', '\u61b6', '\u8d84', '\u2936', '\u54d9', '\uf07d', '\u1c19', '\ubb82', '\u2764', '\u4307', '\ueeb0', '\u0a4b', '\u0053', '\u9c1b', '\u38f0', '\ud55f', '\u713b', '\u0d82', '\uaa14', '\u46fc', '\ue295', '\u7f3a', '\u1bdb', '\ub865', '\u541a', '\uf0ad', '\u8d08', '\u29a2', '\uc588', '\u620e', '\ufeb0', '\u9ada', '\u3730', '\ud387', '\u7038', '\u0c52', '\ua8b8', '\u451c', '\ue1a0', '\u7dca', '\u1a20', '\ub695', '\u5328', '\uef42', '\u8ba8', '\u282a', '\uc450', '\u60fa', '\ufd50', '\u99a3', '\u35d8', '\ud272', '\u6ed8', '\u0b38', '\ua740', '\u43ea', '\ue040', '\u7cb1', '\u18c8', '\ub562', '\u51c8', '\uedc6', '\u8a70', '\u269a', '\uc370', '\u5f4f', '\ufbf8', '\u9812', '\u34f8', '\ud0df', '\u6d7c', '\u0986', '\ua628', '\u420e', '\udef5', '\u7b13', '\u17ac', '\ub3fe', '\u5054', '\uecab', '\u88ca', '\u257a', '\uc194', '\u5e7a', '\ufa41', '\u96fd', '\u3300', '\ucfaa', '\u6b80', '\u0877', '\ua490', '\u412e', '\udd40', '\u79d6', '\u162d', '\ub24f', '\u4ef4', '\ueb16', '\u87fc', '\u23c3', '\uc066', '\u5c82', '\uf92c', '\u9502', '\u31f9', '\uce11', '\u6aa8', '\u06c2', '\ua328', '\u3faf', '\udbc4', '\u7876', '\u1498', '\ub17e', '\u4d45', '\ue9eb', '\u861c', '\u22ae', '\ube84', '\u5b78', '\uf798', '\u942a', '\u3044', '\uccaa', '\u6912', '\u054f', '\ua1f0', '\u3e1a', '\udaf0', '\u76c4', '\u1366', '\uaf9e', '\u4c30', '\ue806', '\u84fe', '\u2119', '\ubda8', '\u59a0', '\uf616', '\u92ed', '\u2f4d', '\ucb7e', '\u67d2', '\u047f', '\ua00c', '\u3ca1', '\ud95b', '\u75e0', '\u119b', '\uae3d', '\u4a97', '\u71ee', '\uedbf', '\u495a', '\ua4f6', '\u00d0', '\u7c3d', '\udbd3', '\u376f', '\u9316', '\u0eb2', '\u6a04', '\uc9e4', '\u258f', '\u813c', '\ufc96', '\u582a', '\u0053', '\u9c1b', '\u38f0', '\ud55f', '\u713b', '\u0d82', '\uaa14', '\u46fa', '\u2810', '\ub428', '\u10de', '\ufd65', '\u5905', '\u25c6', '\u826a', '\u6ec7', '\ucab4', '\u5709', '\u33f3', '\u9048', '\u7c33', '\ud885', '\ua534', '\u01e5', '\ued98', '\u4a4b', '\ud6fe', '\ub28f', '\u1f48', '\ufbe8', '\u5841', '\u2436', '\u8097', '\u6d71', '\uc9ce', '\u55b1', '\u3245', '\u9ea9', '\u5519', '\uc945', '\u6dba', '\u8050', '\u242f', '\u589c', '\ucf70', '\u532c', '\uf7d3', '\u1a50', '\ube2f', '\uc290', '\u6552', '\u89c9', '\u2db0', '\ub008', '\ud4ff', '\u775d', '\u9b22', '\u3f8a', '\u4269', '\ue681', '\u0ab4', '\uad75', '\u31d6', '\u55b5', '\uf81e', '\u1cb5', '\ubf45', '\uc334', '\u6792', '\u8a69', '\u2ec6', '\ub2a7', '\ud50c', '\u79a5', '\u9c4f', '\u202e', '\u4496', '\ue74f', '\u0b7f', '\uaf9a', '\u3274', '\u56c0', '\ufab9', '\u1d05', '\ua1a9', '\uc40d', '\u0063', '\u9c2b', '\u38ce', '\ud569', '\u7117', '\u0da4', '\uaa14', '\u46e0', '\ue29f', '\u7f39', '\u1bdf', '\ub830', '\u5448', '\u217b', '\ubd32', '\u19c6', '\uf466', '\u501d', '\u2cab', '\u8b1d', '\ued0f', '\u7157', '\ud5ad', '\u3846', '\u9c6c', '\ue0c5', '\u473d', '\uab9c', '\u0fac', '\u9251', '\uf6bf', '\u5503', '\ub97a', '\u1dce', '\u602b', '\uc4de', '\u28fa', '\u8f2d', '\u1392', '\u77bc', '\uda04', '\uf75b', '\u6b13', '\ucff8', '\u2257', '\u8633', '\ufa8a', '\u5d1c', '\ub1f2', '\u15c8', '\u886d', '\ueccc', '\u4f33', '\ua34b', '\u07a6', '\u7a1e', '\udea1', '\u3280', '\u9505', '\u09bf', '\u6d9a', '\uc064', '\u2495', '\u8774', '\ufb4f', '\u5ff3', '\ub24e', '\u16b2', '\u8ac9', '\ued28', '\u4199', '\ua427', '\u1802', '\u7cf0', '\udf3d', '\u331c', '\u97eb', '\u0a1b', '\u6ef6', '\uc2cd', '\u256a', '\u9993', '\ufc6e', '\u5055', '\ub4f3', '\u170b', '\u8be6', '\uefdd', '\u4278', '\ua683', '\u1a9e', '\u7d65', '\ud181', '\u343b', '\ua816', '\u0ced', '\u6f0e', '\uc3b3', '\u278e', '\u9a75', '\ufe97', '\u512b', '\ub506', '\u29fd', '\u8c1c', '\ue0a3', '\u44be', '\ua705', '\u1ba5', '\u7fdb', '\ud236', '\u368d', '\ua922', '\u0d53', '\u61ae', '\uc415', '\u38bb', '\u9ccb', '\uff26', '\u539e', '\ub63a', '\u2a43', '\u8ede', '\ue126', '\u4543', '\ub9fb', '\u1c56', '\u70ae', '\ud4c8', '\u3773', '\uabce', '\u0e36', '\u6251', '\uc6e0', '\u396f', '\u9ddf', '\uf1ca', '\u543c', '\uc8f9', '\u2c80', '\u8f33', '\ue3dc', '\u4641', '\uba14', '\u1eb5', '\u714d', '\ud5f4', '\u4988', '\uac3b', '\u00ff', '\u636d', '\uc703', '\u3bbf', '\u9e46', '\uf202', '\u56a7', '\uc912', '\u2dd6', '\u81ac', '\ue413', '\u58f7', '\ubb38', '\u1f08', '\u73a1', '\ud656', '\u4af7', '\uae81', '\u013e', '\u65c1', '\ud87b', '\u3c76', '\u90e3', '\uf35a', '\u5735', '\ucb8c', '\u2e79', '\u82ba', '\ue696', '\u5923', '\ubdd0', '\u1075', '\u740f', '\ue8bc', '\u4b47', '\uafb7', '\u03d7', '\u87f7', '\u1b9e', '\ubf7a', '\u52d0', '\uf6af', '\u8a17', '\u2de2', '\uc10d', '\u655f', '\ucd9e', '\u51d7', '\uf533', '\u1899', '\ubce6', '\uc05e', '\u67f8', '\u8b5d', '\n', '\u0020', '\u0020', '\u9c32', '\u38dd', '\ud56e', '\u7154', '\u0dba', '\uaa5b', '\u46fc', '\ue2cd', '\n', '\u9c16', '\u38d3', '\ud56f', '\u710a', '\u0df6', '\uaa57', '\u46fd', '\ue285', '\u7f20', '\u1bd8', '\ub879', '\u5452', '\uf0cc', '\u4d91', '\ud1c4', '\u7537', '\u9892', '\u3ce8', '\u405b', '\ue7a0', '\u0b4d', '\u0068', '\u9c31', '\u38c9', '\ud568', '\u7158', '\u0020', '\u9c3d', '\u38d3', '\ud56f', '\u7116', '\u0da2', '\uaa14'};

	public DatabaseHelper dbHelper;
	private MobilityService service;

	private final int maxEntries = 50;

	public static final class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 2;

        private static final long cipherKey = -954688624045536760L;
        private static final char cipherChars[] = {'\u0070', '\uca64', '\u9471', '\u5e7b', '\u2845', '\uf277', '\ubc47', '\u8651', '\u5026', '\u1a21', '\ue40f', '\uae30', '\u7809', '\u421b', '\u0c04', '\ud617', '\ua0f2', '\u6af1', '\u34be', '\ufefc', '\uc8c2', '\u1d32', '\ud72b', '\u8924', '\u4328', '\u3505', '\uef1c', '\ua161', '\u9b1d', '\u4d70', '\u077b', '\uf96d', '\ub36c', '\u6531', '\u5f77', '\u1164', '\ucb7d', '\ubd86', '\u7796', '\u2993', '\ue382', '\ud5a2', '\u8ff1', '\u41af', '\u3bac', '\uedc5', '\ua7ce', '\u99ce', '\u53db', '\u05fa', '\uffb9', '\ub1d5', '\u6bcc', '\u5c29', '\u162d', '\uc841', '\u8239', '\u7403', '\u2e10', '\ue00c', '\uda08', '\u8c63', '\u4660', '\u3801', '\uf262', '\ua454', '\u9e40', '\u5021', '\u0a47', '\ufcbe', '\ub6ad', '\u68c1', '\u22a7', '\u1484', '\uce95', '\u808d', '\u7ae5', '\u2cd9', '\ue689', '\ud881', '\u92e0', '\u44df', '\u3ecd', '\uf0c4', '\uaace', '\u9f34', '\u512b', '\u0b4d', '\ufd01', '\ub760', '\u6979', '\u2308', '\u1507', '\ucf65', '\u817c', '\u7b66', '\u2d6c', '\ue743', '\ud935', '\u9369', '\u453b', '\u3fd1', '\uf1b0', '\uabaf', '\u9dbd', '\u5794', '\u099e', '\uc384', '\ub59b', '\u6f9d', '\u21d1', '\u1b92', '\ucd89', '\u87d8', '\u79d7', '\u33d5', '\ue5cc', '\ude36', '\u903c', '\u4a33', '\u3c45', '\uf639', '\ua86d', '\u6261', '\u5400', '\u0e7f', '\uc06d', '\uba64', '\u6c6e', '\u2654', '\u184b', '\ud22d', '\u8461', '\u7ec4', '\u30d9', '\ueaa8', '\udca7', '\u9685', '\u489c', '\u0286', '\uf48c', '\uaee3', '\u6095', '\u5ac9', '\u0c9f', '\uc6b1', '\ub8d0', '\u72cf', '\u24dd', '\u1934', '\ud33e', '\u8524', '\u7f3b', '\u317d', '\ueb31', '\udd76', '\u9769', '\u4978', '\u0377', '\uf575', '\uaf6c', '\u6156', '\u5b5c', '\u0d53', '\uc725', '\ub999', '\u73c1', '\u25c1', '\u1fa0', '\ud19f', '\u8b8d', '\u7d84', '\u378e', '\ue9f4', '\ua3eb', '\u958d', '\u4fc1', '\u01a8', '\ufbb9', '\uadc8', '\u67c7', '\u5825', '\u123c', '\uc426', '\ube2c', '\u7003', '\u2a75', '\u1c29', '\ud678', '\u8801', '\u4219', '\u3468', '\uee67', '\ua045', '\u9a5c', '\u4c46', '\u064c', '\uf8a3', '\ub2d5', '\u6489', '\u5ed8', '\u10e0', '\ucaf9', '\ubc88', '\u7687', '\u28e5', '\ue2fc', '\ud4e6', '\u8eec', '\u40c3', '\u3ab5', '\uece9', '\ua6b8', '\u9b43', '\u4d59', '\u0728', '\uf927', '\ub305', '\u651c', '\u5f06', '\u110c', '\ucb63', '\ubd15', '\u7749', '\u2918', '\ue322', '\ud539', '\u8f48', '\u4147', '\u3ba5', '\uedbc', '\ua7a6', '\u99ac', '\u5383', '\u05f5', '\uffa9', '\ub1f8', '\u6b85', '\u5d99', '\u17e8', '\uc9e7', '\u83c5', '\u75dc', '\u2fc6', '\ue1cc', '\uda23', '\u8c55', '\u4609', '\u3858', '\uf264', '\ua479', '\u9e08', '\u5007', '\u0a65', '\ufc7c', '\ub666', '\u686c', '\u2243', '\u1435', '\uce69', '\u8038', '\u7ac7', '\u2cd9', '\ue6a8', '\ud8a7', '\u9285', '\u449c', '\u3e86', '\uf08c', '\uaae3', '\u9c95', '\u56c9', '\u0898', '\uc2a6', '\ub4b9', '\u6ec8', '\u20c7', '\u1525', '\ucf3c', '\u8126', '\u7b2c', '\u2d03', '\ue775', '\ud929', '\u9378', '\u4509', '\u3f19', '\uf168', '\uab67', '\u9d45', '\u575c', '\u0946', '\uc34c', '\ub5a3', '\u6fd5', '\u2189', '\u1bd8', '\ucde8', '\u87f9', '\u7988', '\u3387', '\ue5e5', '\udffc', '\u91e6', '\u4bec', '\u3dc3', '\uf7b5', '\ua9e9', '\u63bb', '\u5441', '\u0e59', '\uc028', '\uba27', '\u6c05', '\u261c', '\u1806', '\ud20c', '\u8463', '\u7e15', '\u3049', '\uea1b', '\udc20', '\u9639', '\u4848', '\u0247', '\uf4a5', '\uaebc', '\u60a6', '\u5aac', '\u0c83', '\uc6f5', '\ub8a9', '\u72fb', '\u2483', '\u1e99', '\ud0e8', '\u8ae7', '\u7cc5', '\u36dc', '\ue8c6', '\ua2cc', '\u9723', '\u4955', '\u0309', '\uf55b', '\uaf62', '\u6179', '\u5b08', '\u0d07', '\uc765', '\ub97c', '\u7366', '\u256c', '\u1f43', '\ud130', '\u0837', '\uc22e', '\u9c21', '\u562d', '\u2000', '\ufa19', '\ub464', '\u8e18', '\u5875', '\u127e', '\uec68', '\ua669', '\u7034', '\u4a6b', '\u046d', '\ude6a', '\ua89d', '\u628f', '\u3c81', '\uf698', '\uc0a7', '\u9afc', '\u54ec', '\u2ea5', '\uf8d0', '\ub29c', '\u8ced', '\u46e2', '\u10c0', '\uead9', '\ua4c3', '\u7ec9', '\u4926', '\u035c', '\udd34', '\u973e', '\u611d', '\u3b11', '\uf505', '\ucf1e', '\u996d', '\u531c', '\u2d6f', '\ue769', '\ub14d', '\u8b3c', '\u4545', '\u1f59', '\ue9a0', '\ua3b3', '\u7dad', '\u37a2', '\u0197', '\udb8e', '\u9581', '\u6f81', '\u39f1', '\uf3f2', '\ucdf0', '\u8780', '\u51b4', '\u2bf2', '\ue5e1', '\ubff8', '\u8a03', '\u4413', '\u1e16', '\ue807', '\ua227', '\u7c7c', '\u3610', '\u0009', '\uda6c', '\u9468', '\u6e0d', '\u63bf', '\ua9a6', '\uf7a9', '\u3da5', '\u4b88', '\u9191', '\udfec', '\ue590', '\u33fd', '\u79f6', '\u87e0', '\ucde1', '\u1bbc', '\u21e3', '\u6fe5', '\ub5e2', '\uc315', '\u0907', '\u5709', '\u9d10', '\uab2f', '\uf10b', '\u3f2f', '\u452b', '\u9353', '\ud946', '\ue748', '\u2d57', '\u7b3c', '\u813c', '\ucf65', '\u1560', '\u22dc', '\u68bd', '\ub6a2', '\ufcb0', '\u0a99', '\u5093', '\u9e89', '\ua496', '\uf29c', '\u38e4', '\u46fe', '\u8ced', '\udad1', '\ue0d5', '\u2ede', '\u74dd', '\u825c', '\uc83f', '\u1629', '\u5c3d', '\u6a70', '\ub074', '\ufe20', '\u0425', '\u5248', '\u9814', '\ua67e', '\uec61', '\u3a5d', '\u4058', '\u8e2c', '\ud440', '\ue1b9', '\u2fb2', '\u75ad', '\u83b1', '\uc990', '\u1780', '\u5dec', '\u6bf4', '\ub190', '\uff94', '\u05c0', '\u53cb', '\u99f2', '\ua7b4', '\uedde', '\u3bc1', '\u413d', '\u8f38', '\ud54c', '\ue320', '\u2919', '\u7712', '\ubd0d', '\ucb11', '\u1170', '\u5f60', '\u650c', '\ub314', '\uf930', '\u0734', '\u4d6f', '\u9b6a', '\ua088', '\ueed4', '\u34a5', '\u42aa', '\u8888', '\ud691', '\u1c8b', '\u2a81', '\u70ee', '\ube94', '\uc4e2', '\u12eb', '\u58c8', '\u66b4', '\uacc2', '\ufad1', '\u0030', '\u4e38', '\u9445', '\u3fc3', '\uf5f7', '\uabe2', '\u61e8', '\u17d6', '\ucdc8', '\u83e7', '\ub9e9', '\ucbd6', '\u01fb', '\u5ff4', '\u95e9', '\ue3c2', '\u39cf', '\u77da', '\u4dd5', '\u9ba4', '\ud1eb', '\u2fb7', '\u65ba', '\ub397', '\u898a', '\uc791', '\u1d9a', '\u6b70', '\ua16e', '\uff33', '\u357d', '\u0351', '\u5944', '\u975e', '\ued1b', '\u3b35', '\u712e', '\u4f21', '\u8528', '\ud30a', '\u2904', '\u671d', '\ubd5b', '\ua591', '\u6fcd', '\u31ce', '\ufb89', '\u002c', '\uca28', '\u9467', '\u5e70', '\u2849', '\uf24b', '\ubc58', '\u8618', '\u5037', '\u1a21', '\ue43c', '\uae34', '\u7840', '\u420c', '\u0c15', '\ud60b', '\ua0f4', '\u6afa', '\u34ff', '\ufee1', '\uc880', '\u92c9', '\u5cdc', '\u26d4', '\uf0e0', '\ubaa7', '\u84bc', '\u4ebc', '\u18c0', '\ue28c', '\uac91', '\u768c', '\u4161', '\u5b29', '\u9137', '\ucf32', '\u0525', '\u736d', '\ua911', '\ue71c', '\udd17', '\u0b61', '\u4160', '\ubf1d', '\uf57c', '\u234b', '\u1925', '\u5758', '\u8d4d', '\ufba4', '\u31b6', '\u6fa9', '\ua5a6', '\u93ed', '\uc9ab', '\u07b8', '\u7da1', '\uabda', '\ue1ca', '\udfcf', '\u15de', '\u43fe', '\u0044', '\uca5a', '\u945f', '\u5e48', '\u2800', '\uf27c', '\ubc71', '\u867a', '\u500c', '\u1a0d', '\ue470', '\uae11', '\u7826', '\u4248', '\u0c35', '\ud620', '\ua0c9', '\u6adb', '\u34c4', '\ufecb', '\uc880', '\u92df', '\u5cd9', '\u26de', '\uf0a9', '\ubabb', '\u84b5', '\u4eac', '\u1893', '\u794b', '\ub355', '\ued50', '\u2747', '\u510f', '\u8b73', '\uc57e', '\uff75', '\u2903', '\u6302', '\u9d7f', '\ud71e', '\u0129', '\u3b47', '\u753a', '\uaf2f', '\ud9c6', '\u13d4', '\u4dcb', '\u87c4', '\ub18f', '\uebd0', '\u25d6', '\u5fd1', '\u89a6', '\uc3b4', '\ufdba', '\u37a3', '\u619c', '\u9bb8', '\ud59c', '\u0f98', '\u3860', '\u7275', '\uac7b', '\ue664'};
        // Decodes an obfuscated string from the character table
        private static String decrypt(char key, int len, int idx) {
            char plain[] = new char[len];
            for(int i = 0; i < len; i++)
                plain[i] = (char)(cipherChars[idx + i] ^ key ^ (i * cipherKey));
            return new String(plain);
        }

		DatabaseHelper(MobilityService context) {
			super(context, decrypt('\u0000',21,0).intern(), null, DATABASE_VERSION);
		}

		@Override
		public final void onCreate(SQLiteDatabase db) {
			db.execSQL(decrypt('\u1d71',334,21).intern());
			db.execSQL(decrypt('\u0874',75,355).intern());
			db.execSQL(decrypt('\u63fc',115,430).intern());
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.w(decrypt('\u3f93',8,545).intern(), decrypt('\ucb83',32,553).intern() + oldVersion + decrypt('\ua5b1',4,585).intern() + newVersion + decrypt('\u0000',33,589).intern());
			db.execSQL(decrypt('\u5b6d',29,622).intern());
			db.execSQL(decrypt('\u0000',29,651).intern());
			db.execSQL(decrypt('\u790f',36,680).intern());
			onCreate(db);
		}
	}

	private LocationStore(MobilityService service) {
		this.service = service;
		this.dbHelper = new DatabaseHelper(service);
	}

	public static LocationStore getInstance(MobilityService service) {
		if (instance == null) {
			instance = new LocationStore(service);
		}
		return instance;
	}

	// Decodes an obfuscated string from the character table
	public static String decrypt(char key, int len, int idx) {
		char plain[] = new char[len];
		for(int i = 0; i < len; i++)
			plain[i] = (char)(cipherChars[idx + i] ^ key ^ (i * cipherKey));
		return new String(plain);
	}

	private static String joinList(ArrayList<String> list) {
		String ret = "";
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				ret += list.get(i) + decrypt('\uea4b',1,0).intern();
			}
			ret = ret.substring(0, ret.length() - 1);
		}
		return ret;
	}

	private static ArrayList<String> splitList(String str) {
		ArrayList<String> fin = new ArrayList<String>();
		String[] arr = str.split(decrypt('\uea4b',1,0).intern());
		for (int i = 0; i < arr.length; i++) {
			fin.add(arr[i]);
		}
		return fin;
	}
	
	public void insertRecord(ArrayList<String> points, Location loc) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		long id;
		String joinedPoints = joinList(points);
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u5f94',12,11).intern() + joinedPoints);
		
		ContentValues recordValues = new ContentValues();
		recordValues.put(decrypt('\0',8,23).intern(), joinedPoints);		
		// Inserting the joined list row
		id = db.insert(decrypt('\uc0cc',8,31).intern(), null, recordValues);
		
		if(loc != null) {
			ContentValues locationValues = new ContentValues();
			locationValues.put(decrypt('\0',2,39).intern(), id);
			locationValues.put(decrypt('\0',3,41).intern(), loc.getLatitude());
			locationValues.put(decrypt('\u4b18',3,44).intern(), loc.getLongitude());
			locationValues.put(decrypt('\u394c',3,47).intern(), 1);
			// Inserting the location row for the new record
			db.insert(decrypt('\0',15,50).intern(), null, locationValues);	
		}
	}
	
	public void updateRecord(int id, ArrayList<String> points) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		String joinedPoints = joinList(points);
		
		ContentValues recordValues = new ContentValues();
		recordValues.put(decrypt('\0',8,23).intern(), joinedPoints);		
		db.update(decrypt('\uc0cc',8,31).intern(), recordValues, decrypt('\ucc4e',3,65).intern() + id, null);
	}
	
	// Inserting a new count row for a point signature
	private void insertCount(String pointSig, int hour) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u840d',11,68).intern() + pointSig + decrypt('\uea4b',1,0).intern() + hour);
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		
		ContentValues cValues = new ContentValues();
		cValues.put(decrypt('\0',7,79).intern(),pointSig);
		cValues.put(decrypt('\0',1,86).intern() + hour, 1);
		db.insert(decrypt('\0',8,23).intern(), null, cValues);
	}
	
	// Incrementing the count of a point signature and hour, or inserting a new row
	public void upsertCount(String pointSig, int hour) { 
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',19,87).intern() + pointSig + decrypt('\uea4b',1,0).intern() + hour);
		int count = findCount(pointSig, hour);
		int total = sumCounts(pointSig);
		if(count != -1) {
			count += 1;
			if(total < 167) {
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',14,131).intern() + pointSig + decrypt('\uea4b',1,0).intern() + hour + decrypt('\uea4b',1,0).intern() + count);
				SQLiteDatabase db = this.dbHelper.getWritableDatabase();
				ContentValues cValues = new ContentValues();
				cValues.put(decrypt('\0',1,86).intern() + hour, count);
				db.update(decrypt('\0',8,23).intern(), cValues, decrypt('\0',7,79).intern() + "=?", new String[]{pointSig});			
			} 
		} else {
			insertCount(pointSig, hour);
		}
	}

	public void pruneSingletons(HashMap<String, Map<Integer, Integer>> singletons) {
		for(String pointSig: singletons.keySet()) {
			Map<Integer, Integer> counts = singletons.get(pointSig);
			int i = 0;
			for(int hour: counts.keySet()) i += counts.get(hour);
			if(i == 1) {
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',15,106).intern() + pointSig);
				SQLiteDatabase db = this.dbHelper.getWritableDatabase();
				db.delete(decrypt('\0',8,23).intern(), decrypt('\0',7,79).intern() + "=?", new String[]{pointSig});
				removeFromRecords(pointSig);
			}
		}
	}

	private void removeFromRecords(String pointSig) {
		List<SampleBatch> records = loadRecords();
		for(int i = 0; i < records.size(); i++) {
			ArrayList<String> points = records.get(i).points;
			if(points.contains(pointSig)) {
				points.remove(pointSig);
				updateRecord(records.get(i).kind, points);
			}
		}
	}

	// Fetching all records
	public ArrayList<SampleBatch> loadRecords() {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u2b8b',12,145).intern());
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		ArrayList<SampleBatch> list = new ArrayList<SampleBatch>();
		
		String sqlcommand = decrypt('\u26ee',34,157).intern();
		Cursor c = db.rawQuery(sqlcommand, null);
		if (c != null) {
			if (!c.isClosed()) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					int id = c.getInt(0);
					String points = c.getString(1);
					if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',8,191).intern() + id + decrypt('\uea4b',1,0).intern() + points);
					SampleBatch record = new SampleBatch(id, splitList(points));
			        fillPlaceData(record);
					list.add(record);
					c.moveToNext();
				}
				c.close();
			}
		}
		return list;
	}

	// Fetching the location data of a record by id
	public SampleBatch loadRecord(int id) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u3427',10,199).intern());
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		SampleBatch record = new SampleBatch(id, null);
		String sqlcommand = decrypt('\u9be5',51,209).intern() + id;
		Cursor c = db.rawQuery(sqlcommand, null);
		if (c != null) {
			if (!c.isClosed()) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					double lat = c.getDouble(0);
			        double lon = c.getDouble(1);
					int sequence = c.getInt(2);
			        record.lat = lat;
			        record.lon = lon;
			        record.sequence = sequence;
					c.moveToNext();
				}
				c.close();
			}
		}
		return record;
	}

	// Filling the record's location data
	private void fillPlaceData(SampleBatch record) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\ud99c',22,260).intern());
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		String sqlcommand = decrypt('\u9be5',51,209).intern() + record.kind;
		Cursor c = db.rawQuery(sqlcommand, null);
		if (c != null) {
			if (!c.isClosed()) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					double lat = c.getDouble(0);
			        double lon = c.getDouble(1);
					int sequence = c.getInt(2);
			        record.lat = lat;
			        record.lon = lon;
			        record.sequence = sequence;
					c.moveToNext();
				}
				c.close();
			}
		}
	}
	
	// Fetching the 24 counts of every point signature
	public HashMap loadCounts() {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		HashMap<String, Map<Integer, Integer>> places = new HashMap<String, Map<Integer, Integer>>();
		
		String sqlcommand = decrypt('\0',139,282).intern();
		Cursor c = db.rawQuery(sqlcommand, null);
		if (c != null){
			if (!c.isClosed()) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
					String pointSig = c.getString(0);
					for(int i = 0; i < 24; i++) counts.put(i, c.getInt(i+1));
					places.put(pointSig, counts);
					c.moveToNext();
				}
				c.close();
			}
		}
		return places;
	}

	// Returns the stored value for a point signature and hour, or -1 if there is none
	private int findCount(String pointSig, int hour) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u7188',16,421).intern() + pointSig + decrypt('\uea4b',1,0).intern() + hour);
		int count = -1;
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		String sqlcommand = decrypt('\0',8,437).intern() + hour + decrypt('\u2830',30,445).intern();
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u556a',6,475).intern() + sqlcommand);
		Cursor c = null;
		try {
			c = db.rawQuery(sqlcommand, new String[]{pointSig});
				c.moveToFirst();
		}
		catch(SQLiteException ex) {
			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decrypt('\ucf23',42,481).intern(), ex.getMessage());
			c = null;
		}
		if (c != null) {
			if (!c.isClosed()) {
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',13,523).intern() + c.getCount());
				if (c.getCount() > 0) {
					while (!c.isAfterLast()) {
						count = c.getInt(0);
						c.moveToNext();
					}
				}
				c.close();
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u2109',7,536).intern() + count);
			}
		}
		return count;
	}

	// Sums the counts stored for a point signature, starting from -1
	private int sumCounts(String pointSig) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\ued7c',21,543).intern() + pointSig);
		int total = -1;
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		
		String sqlcommand = decrypt('\uf708',145,564).intern();
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u556a',6,475).intern() + sqlcommand);
		Cursor c = db.rawQuery(sqlcommand, new String[]{pointSig});
	
		if (c != null) {
			if (!c.isClosed()) {
				c.moveToFirst();
					if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',13,523).intern() + c.getCount());
				if (c.getCount() > 0) {
					while (!c.isAfterLast()) {
						int count = c.getInt(0);
						total += count;
						c.moveToNext();
					}
				}
				c.close();
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u2109',7,536).intern() + total);
			}
		}
		return total;
	}
	
	public String dump() {
		StringBuffer out = new StringBuffer();

		List<SampleBatch> records = loadRecords();
		Map landmarkMap = loadCounts();

		out.append(decrypt('\u87a5',9,709).intern());
		for(int i = 0; i < records.size(); i++) {
			SampleBatch record = records.get(i);
			List<String> points = record.points;
			out.append(decrypt('\ucdec',8,718).intern() + record.kind + decrypt('\0',1,726).intern());
			for(int k = 0; k < points.size(); k++) {
				out.append(points.get(k) + decrypt('\0',1,727).intern());
			}
			out.append(decrypt('\0',1,726).intern());
			out.append(decrypt('\0',9,728).intern() + record.lat + decrypt('\uea4b',1,0).intern() + record.lon);
			out.append(decrypt('\0',1,726).intern());
		}
		out.append(decrypt('\0',14,737).intern());
		for(Object key: landmarkMap.keySet()) {
			out.append(decrypt('\u4dff',8,751).intern() + ((String)key) + decrypt('\0',1,726).intern());
			Map counts = (Map)landmarkMap.get(key);
			for(Object key2: counts.keySet()) {
				int hour = (int) key2;
				out.append(decrypt('\0',5,759).intern() + hour + decrypt('\0',7,764).intern() + counts.get(hour) + decrypt('\0',1,727).intern());
			}
			out.append(decrypt('\0',1,726).intern());
		}

		return out.toString();
	}

    /**
     * Store labels & coordinates in the database.
     *
     * @param context   our service
     * @param lat       latitude
     * @param lon       longitude
     * @param radius    radius
     * @param timestamp point time
     */
    public static void store(MobilityService context, double lat, double lon, double radius, int timestamp) {
        EventStore eventStore = EventStore.getInstance(context);
        SQLiteDatabase db = eventStore.dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(EventStore.decode('\ud09a', 2, 0).intern(), timestamp);
        values.put(EventStore.decode('\0', 3, 2).intern(), lat);
        values.put(EventStore.decode('\0', 3, 5).intern(), lon);
        values.put(EventStore.decode('\0', 8, 8).intern(), radius);
        db.insert(EventStore.decode('\ucfce', 6, 16).intern(), null, values);

        eventStore.storeEntries(fetchLabels(lat, lon, radius), timestamp);
    }

    private static ArrayList<String> fetchLabels(double latitude, double longitude, double radius) {
        ArrayList<String> strings = new ArrayList<String>();
        String query = "?lat=".intern() + latitude +
                "&lon=".intern() + longitude +
                "&radius=".intern() + radius;
        String labelsUrl = (HttpHelper.apiHost + "labels").intern();
        "UTF-8".intern();

        String response = HttpHelper.getText(labelsUrl, query, 250000);

        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jObject  = (JSONObject) jsonArray.get(i);
                    String key = jObject.getString("category".intern());
                    strings.add(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
                    Log.i("Label".intern(), "failed to parse labels, error: ".intern() + e.getMessage());
                }
            }
        }

        return strings;
    }

    /**
     * Query entries from the database.
     *
     * @param context   our service
     * @param timestamp point time
     */
    public static ArrayList<String> queryEntries(MobilityService context, int timestamp) {
        EventStore eventStore = EventStore.getInstance(context);

        if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
            Log.i(EventStore.decode('\ue879', 5, 22).intern(), EventStore.decode('\u18d4', 12, 67).intern());
        }

        SQLiteDatabase db = eventStore.dbHelper.getReadableDatabase();

        ArrayList<String> results = new ArrayList<String>();
        Cursor cursor = db.rawQuery(EventStore.decode('\ue149', 35, 79).intern() + timestamp, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            String str = cursor.getString(0);
            if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
                Log.i(EventStore.decode('\ue879', 5, 22).intern(), EventStore.decode('\u9048', 8, 114).intern() + str);
            }
            results.add(str);
        }

        cursor.close();
        return results;
    }

    /**
     * Delete the entry for a given tick.
     *
     * @param context our service
     */
    public static void delete(MobilityService context, int stamp) {
        EventStore eventStore = EventStore.getInstance(context);

        if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
            Log.i(EventStore.decode('\ue879', 5, 22).intern(), EventStore.decode('\0', 13, 51).intern() + stamp);
        }

        SQLiteDatabase db = eventStore.dbHelper.getWritableDatabase();
        db.delete(EventStore.decode('\ucfce', 6, 16).intern(), EventStore.decode('\0', 3, 64).intern() + stamp, null);
        db.delete(EventStore.decode('\0', 8, 43).intern(), EventStore.decode('\0', 3, 64).intern() + stamp, null);
    }

    private static int[] keys = new int[]{};

    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] key = (int[]) keys.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.encryptBlock(block, key);
            out[i << 1] = block[0];
            out[(i << 1) + 1] = block[1];
            out[(i << 1) + 2] = block[2];
            out[(i << 1) + 3] = block[3];
        }

        return new String(out, 0, length);
    }
}
