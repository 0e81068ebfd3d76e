package oms.mmc.permissionsutil.lifecycle;

/**
 * 标记接口
 */
public interface ImEngine {
}
