/*
 * Hands out one shared factory, made lazily with double-checked locking, that builds each
 * UserViewModel with a new UserLoginRepository.
 */
package com.lanvovo.dashi.service.login.persistence;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 创建 UserViewModel，数据来源为 UserLoginRepository。
 */
public class UserViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Volatile so a read outside the lock never sees a half-built factory.
     */
    private static volatile UserViewModelFactory instance;

    public static UserViewModelFactory getInstance() {
        if (instance == null) {
            synchronized (UserViewModelFactory.class) {
                // Checked again under the lock, as another thread may have made the factory
                // meanwhile.
                if (instance == null) {
                    instance = new UserViewModelFactory();
                }
            }
        }
        return instance;
    }

    public static UserViewModelFactory create() {
        return getInstance();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // True only when modelClass is UserViewModel or a supertype such as ViewModel; asking for
        // a subclass of UserViewModel throws below.
        if (modelClass.isAssignableFrom(UserViewModel.class)) {
            return (T) new UserViewModel(new UserLoginRepository());
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
