package oms.mmc.version;

/**
 * 主界面版本（Account 以 KEY_MAIN_UI_VERSION 登记的版本类的基类）
 */
public class BaseMapper extends VersionBase {
}
