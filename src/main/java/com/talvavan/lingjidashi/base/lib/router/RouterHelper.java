/*
 * Wraps the ARouter instance from BaseMapper.getRouter() in static helpers for navigation, service
 * lookup and field injection. Most path-based calls build a Postcard, optionally add a Bundle and
 * an enter/exit transition, and hand it to the private navigate. That method starts the postcard
 * from the application context in AppContextHolder and relays each routing event to an optional
 * caller callback. Those path calls catch any exception, print it and return null. The
 * Activity-with-requestCode and public Postcard overloads do not catch. The many differently named
 * methods below only delegate to these few entry points.
 */
package com.talvavan.lingjidashi.base.lib.router;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.path.RoutePathMapper;

import app.router.android.core.launcher.BaseMapper;

public class RouterHelper {

    public static void inject(Object thiz) {
        BaseMapper.getRouter().inject(thiz);
    }

    /**
     * Returns whatever the router's navigation yields for the route. A null result can mean either
     * a route that yields no object or a caught exception.
     */
    public static Object navigation(String path) {
        try {
            return navigate(BaseMapper.getRouter().build(path), (NavigationCallback) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object navigation(String path, NavigationCallback navigationCallback) {
        try {
            return navigate(BaseMapper.getRouter().build(path), navigationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object navigation(String path, Bundle bundle) {
        try {
            return navigate(BaseMapper.getRouter().build(path).with(bundle), (NavigationCallback) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts the route from the given Activity, so the result returns to that Activity's
     * onActivityResult under requestCode. Unlike the overloads above, exceptions from build or
     * navigation reach the caller.
     */
    public static void navigation(Activity activity, String path, int requestCode, Bundle bundle) {
        BaseMapper.getRouter().build(path).with(bundle).navigation(activity, requestCode);
    }

    public static Object navigation(String path, Bundle bundle,
                                    NavigationCallback navigationCallback) {
        try {
            return navigate(BaseMapper.getRouter().build(path).with(bundle), navigationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object navigation(String path, int enterAnim, int exitAnim, Bundle bundle) {
        try {
            return navigate(BaseMapper.getRouter().build(path).with(bundle).withTransition(enterAnim, exitAnim), (NavigationCallback) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object navigation(String path, int enterAnim, int exitAnim, Bundle bundle,
                                    NavigationCallback navigationCallback) {
        try {
            return navigate(BaseMapper.getRouter().build(path).with(bundle).withTransition(enterAnim, exitAnim), navigationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The anonymous NavCallback is always handed to the router, and each event is forwarded only
     * when navigationCallback is non-null, so a null caller callback is allowed. Navigation runs
     * from the application context, so callers need no Activity here.
     */
    private static Object navigate(Postcard postcard, final NavigationCallback navigationCallback) {
        return postcard.navigation(AppContextHolder.getInstance().getContext(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                if (navigationCallback != null) {
                    navigationCallback.onArrival(postcard);
                }
            }

            @Override
            public void onFound(Postcard postcard) {
                super.onFound(postcard);
                if (navigationCallback != null) {
                    navigationCallback.onFound(postcard);
                }
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                // Blocked by the login interceptor: send the user to the login page
                if (postcard.getExtras().getBoolean("is_login_interceptor")) {
                    // The login route is opened before the caller's onInterrupt runs, and it has
                    // no callback of its own.
                    RoutePathMapper.get().build("/login/login").navigation();
                }
                super.onInterrupt(postcard);
                if (navigationCallback != null) {
                    navigationCallback.onInterrupt(postcard);
                }
            }

            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
                if (navigationCallback != null) {
                    navigationCallback.onLost(postcard);
                }
            }
        });
    }


    /**
     * Exposes the same router the helpers use, for calls not wrapped here.
     */
    public static ARouter getInstance() {
        return BaseMapper.getRouter();
    }

    /**
     * 获取模块服务（IProvider），找不到时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(String path) {
        try {
            // Without a context, navigation() returns the route's target object, for example a
            // provider instance. The cast to T is unchecked and erased, so a wrong T throws
            // ClassCastException at the caller's assignment, outside this catch.
            return (T) BaseMapper.getRouter().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get, route and findService are plain aliases of getService and give the same null on
     * failure.
     */
    public static <T> T get(String path) {
        return getService(path);
    }

    public static <T> T route(String path) {
        return getService(path);
    }

    public static <T> T findService(String path) {
        return getService(path);
    }

    /**
     * Same as navigation(path, bundle): the bundle travels as the postcard's extras, and the
     * routed object, if any, is returned.
     */
    public static Object getFragment(String path, Bundle bundle) {
        return navigation(path, bundle);
    }

    /**
     * The navigate(String, ...) overloads map one to one onto the navigation overloads with the
     * same parameters.
     */
    public static Object navigate(String path) {
        return navigation(path);
    }

    public static Object navigate(String path, Bundle bundle) {
        return navigation(path, bundle);
    }

    public static Object navigate(String path, NavigationCallback navigationCallback) {
        return navigation(path, navigationCallback);
    }

    public static Object navigate(String path, Bundle bundle, NavigationCallback navigationCallback) {
        return navigation(path, bundle, navigationCallback);
    }

    public static Object navigate(String path, int enterAnim, int exitAnim, Bundle bundle) {
        return navigation(path, enterAnim, exitAnim, bundle);
    }

    public static Object navigate(String path, int enterAnim, int exitAnim, Bundle bundle,
                                  NavigationCallback navigationCallback) {
        return navigation(path, enterAnim, exitAnim, bundle, navigationCallback);
    }

    public static void navigate(Activity activity, String path, int requestCode, Bundle bundle) {
        navigation(activity, path, requestCode, bundle);
    }

    /**
     * These Postcard overloads call the private navigate directly, so unlike the path overloads
     * they let exceptions through.
     */
    public static Object navigate(Postcard postcard) {
        return navigate(postcard, (NavigationCallback) null);
    }

    public static Object navigate(Postcard postcard, Bundle bundle) {
        return navigate(postcard.with(bundle), (NavigationCallback) null);
    }

    /**
     * navigateForResult and startActivity both use the Activity-plus-requestCode navigation, which
     * does not catch exceptions.
     */
    public static void navigateForResult(Activity activity, String path, int requestCode, Bundle bundle) {
        navigation(activity, path, requestCode, bundle);
    }

    public static void startActivity(Activity activity, String path, int requestCode, Bundle bundle) {
        navigation(activity, path, requestCode, bundle);
    }

    /**
     * open and the WithBundle, WithArgs, WithExtras, WithCallback and WithAnim variants below each
     * delegate to the navigation overload with matching parameters.
     */
    public static Object open(String path) {
        return navigation(path);
    }

    public static Object open(String path, Bundle bundle) {
        return navigation(path, bundle);
    }

    public static Object navigateWithBundle(String path, Bundle bundle) {
        return navigation(path, bundle);
    }

    public static Object navigationWithBundle(String path, Bundle bundle) {
        return navigation(path, bundle);
    }

    public static Object navigateWithArgs(String path, Bundle bundle) {
        return navigation(path, bundle);
    }

    public static Object navigateWithExtras(String path, Bundle bundle, NavigationCallback navigationCallback) {
        return navigation(path, bundle, navigationCallback);
    }

    public static Object navigateWithCallback(String path, Bundle bundle, NavigationCallback navigationCallback) {
        return navigation(path, bundle, navigationCallback);
    }

    public static Object navigationWithCallback(String path, Bundle bundle, NavigationCallback navigationCallback) {
        return navigation(path, bundle, navigationCallback);
    }

    public static Object navigateWithAnim(String path, int enterAnim, int exitAnim, Bundle bundle) {
        return navigation(path, enterAnim, exitAnim, bundle);
    }

    public static Object navigateWithAnimation(String path, int enterAnim, int exitAnim, Bundle bundle,
                                               NavigationCallback navigationCallback) {
        return navigation(path, enterAnim, exitAnim, bundle, navigationCallback);
    }

    /**
     * 注入 @Autowired 参数
     */
    public static class Registry {
        public static void register(Object thiz) {
            inject(thiz);
        }
    }

    /**
     * Offers the outer getService under a nested name; behaviour and null result are the same.
     */
    public static class Services {
        public static <T> T getService(String path) {
            return RouterHelper.getService(path);
        }
    }
}
