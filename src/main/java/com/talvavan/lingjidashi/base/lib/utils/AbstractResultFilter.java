package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.functions.Predicate;

/**
 * Predicate that reports every value to handleResult before deciding whether it passes.
 */
public abstract class AbstractResultFilter<T> implements Predicate<T> {

  @Override
  public boolean test(T value) throws Exception {
    boolean isValid = isValid(value);
    // Runs for valid and invalid values alike, before the answer is returned.
    handleResult(isValid, value);
    return isValid;
  }

  /**
   * 判断结果是否是有效值
   *
   * @param result 返回结果
   * @return 是否有效
   */
  protected abstract boolean isValid(T result);

  /**
   * 处理返回结果
   *
   * @param isValid 是否有效结果
   * @param result  返回结果
   */
  protected abstract void handleResult(boolean isValid, T result);

}
