/*
 * Shows a two-wheel province and city picker whose data comes from JSON assets. Construction
 * inflates the layout and starts a chain that reads the province list and the city map, builds
 * both adapters and, on the main thread, attaches them, starts the scroll stream and applies the
 * stored selection. When a wheel stops scrolling, the scroll stream looks up that province's
 * cities on an io thread and refreshes the city wheel on the main thread. The parsed asset data is
 * cached in fields on first use and shared by all of these chains. applySelection and the getters
 * need the adapters, which exist only after that first chain has run.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.AreaItem;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.AreaSelection;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.City;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.County;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.Province;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Map;

import oms.mmc.widget.WheelView;
import oms.mmc.widget.wheel.AbstractWheelAdapter;

public class DataPickerView extends FrameLayout {
    WheelView provinceWheel;
    private ArrayWheelAdapter<Province> provinceAdapter;
    /**
     * Province index restored once the initial load completes. It stays 0 unless setSelectedIndex
     * is called before then.
     */
    private int selectedProvince = 0;

    WheelView cityWheel;
    private ArrayWheelAdapter<City> cityAdapter;
    private int selectedCity = 0;

    private int selectedCounty = 0;

    /**
     * Cached province list, filled on first call to getProvinceArray. fillCities indexes into it
     * directly.
     */
    private Province[] provinces;
    /**
     * Maps a province value string to its cities. Parsed once from city.json.
     */
    private Map<String, LinkedList<City>> cityMap;
    private Map<String, LinkedList<County>> countyMap;

    /**
     * Holds whichever one-shot chain was started last; initAdapters and applySelection both
     * overwrite it.
     */
    private Disposable disposable;
    private Disposable wheelDisposable;

    public DataPickerView(Context context) {
        this(context, null);
    }

    public DataPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化view
        initView();
    }

    /**
     * Selects a province and city by index and does nothing until both adapters exist. The city
     * list for the province is looked up in the flatMap, and the wheels are then set on the main
     * thread. An out-of-range province index throws inside the chain and goes to the error
     * consumer. Example: (2, 5, 0) loads the cities of provinces[2], sets the province wheel to 2,
     * swaps in those cities and moves the city wheel to 5.
     */
    public void applySelection(final int province, final int city, int county) {
        if (provinceAdapter == null || cityAdapter == null) {
            return;
        }

        // Observable.just evaluates getProvinceArray on the calling thread; subscribeOn moves only
        // the flatMap onto io.
        disposable = Observable.just(getProvinceArray()).flatMap(new Function<Province[], ObservableSource<City[]>>() {
            @Override
            public ObservableSource<City[]> apply(Province[] provinces) throws Exception {
                String provinceId = provinces[province].getValue();

                return Observable.just(getCitiesByProvince(provinceId));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<City[]>() {
                    @Override
                    public void accept(City[] cities) throws Exception {
                        provinceWheel.setCurrentItem(province);
                        cityAdapter.setItems(cities);

                        cityWheel.setCurrentItem(city);
                    }
                }, RxViews.getErrorConsumer());
    }

    private void initView() {
        // 主View inflate
        inflate(getContext(), R.layout.base_wheel_picker_view, this);

        Context context = getContext();
        provinceWheel = findViewById(R.id.wv_province);
        cityWheel = findViewById(R.id.wv_city);

        initAdapters(context);
    }

    public void setSelectedIndex(int province, int city, int county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    /**
     * Runs a chain: provinces build the province adapter and fetch the cities of the first
     * province, those cities build the city adapter and fetch the counties of the first city, and
     * the result reaches the main thread. Both adapters are assigned off the main thread, before
     * the subscriber uses them. An empty province or city list makes index 0 throw, so the error
     * consumer receives it and no adapter is attached.
     */
    private void initAdapters(final Context context) {
        disposable = Observable.just(getProvinceArray()).flatMap(new Function<Province[], ObservableSource<City[]>>() {
            @Override
            public ObservableSource<City[]> apply(Province[] provinces) throws Exception {
                provinceAdapter = new ArrayWheelAdapter<>(context, provinces);

                return Observable.just(getCitiesByProvince(provinces[0].getValue()));
            }
        }).flatMap(new Function<City[], ObservableSource<County[]>>() {
            @Override
            public ObservableSource<County[]> apply(City[] cities) throws Exception {
                cityAdapter = new ArrayWheelAdapter<>(context, cities);
                return Observable.just(getCountiesByCity(cities[0].getValue()));
            }
        }).map(new Function<County[], County[]>() {
            @Override
            public County[] apply(County[] counties) throws Exception {
                return counties;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<County[]>() {
                    @Override
                    public void accept(County[] countyInitItems) throws Exception {
                        // Item layout is set on both adapters before they are attached to the
                        // wheels.
                        setAdapterLayout();

                        provinceWheel.setViewAdapter(provinceAdapter);
                        provinceWheel.setCyclic(false);

                        cityWheel.setViewAdapter(cityAdapter);
                        cityWheel.setCyclic(false);

                        // Starts the scroll stream only now, because its subscriber writes to
                        // cityAdapter, which must already exist.
                        loadAll();

                        // Reads the indexes stored by setSelectedIndex at this point. Values set
                        // on the main thread right after construction are therefore honoured.
                        applySelection(selectedProvince, selectedCity, selectedCounty);
                    }
                }, RxViews.getErrorConsumer());
    }

    private void setAdapterLayout() {
        provinceAdapter.setItemResource(R.layout.oms_mmc_lunar_date_layout_item);
        provinceAdapter.setItemTextResource(R.id.date_text);
        cityAdapter.setItemResource(R.layout.oms_mmc_lunar_date_layout_item);
        cityAdapter.setItemTextResource(R.id.date_text);
    }

    /**
     * Uses the provinces field, which the preceding getProvinceArray step is relied on to have
     * filled, to turn the province index into its city list.
     */
    private ObservableSource<AreaSelection> fillCities(AreaSelection areaSelection) throws Exception {
        return Observable.just(areaSelection.setCities(getCitiesByProvince(provinces[areaSelection.getProvinceIndex()].getValue())));
    }

    /**
     * Emits only when scrolling finishes. A province scroll resets the city index to 0, while a
     * city scroll keeps the current province index. The county index is always 0.
     */
    private void bindWheelListeners(final ObservableEmitter<AreaSelection> e) throws Exception {
        WheelView.OnWheelScrollListener provinceWheelListener = new WheelView.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                e.onNext(new AreaSelection(provinceWheel.getCurrentItem(), 0, 0));
            }
        };

        WheelView.OnWheelScrollListener cityWheelListener = new WheelView.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                e.onNext(new AreaSelection(provinceWheel.getCurrentItem(), cityWheel.getCurrentItem(), 0));
            }
        };

        provinceWheel.addScrollingListener(provinceWheelListener);
        cityWheel.addScrollingListener(cityWheelListener);
    }

    /**
     * Observable.create runs bindWheelListeners on the subscribing thread, so the listeners are
     * registered from the main thread. Emissions then hop to io for the lookups and come back to
     * the main thread. Example: the province wheel stops at 3, which emits (3,0,0); the chain
     * loads the cities of provinces[3], and the city wheel gets those items at index 0.
     */
    private void loadAll() {
        wheelDisposable = Observable.create(new ObservableOnSubscribe<AreaSelection>() {
            @Override
            public void subscribe(final ObservableEmitter<AreaSelection> e) throws Exception {
                bindWheelListeners(e);
            }
        }).observeOn(Schedulers.io()).flatMap(new Function<AreaSelection, ObservableSource<AreaSelection>>() {
            @Override
            public ObservableSource<AreaSelection> apply(AreaSelection areaSelection) throws Exception {
                return Observable.just(areaSelection.setProvinces(getProvinceArray()));
            }
        }).flatMap(new Function<AreaSelection, ObservableSource<AreaSelection>>() {
            @Override
            public ObservableSource<AreaSelection> apply(AreaSelection areaSelection) throws Exception {
                return fillCities(areaSelection);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AreaSelection>() {
                    @Override
                    public void accept(AreaSelection itemIndex) throws Exception {
                        cityAdapter.setItems(itemIndex.getCities());
                        cityWheel.setCurrentItem(itemIndex.getCityIndex());
                    }
                }, RxViews.getErrorConsumer());
    }

    /**
     * Lazily parses county.json into a map keyed by the given value. A key absent from the map
     * makes get return null, and size then throws.
     */
    private County[] getCountiesByCity(String province) {
        if (countyMap == null) {
            TypeToken<Map<String, LinkedList<County>>> type = new TypeToken<Map<String, LinkedList<County>>>() {
            };
            countyMap = GsonUtils.fromJson(readAsset("county.json"), type);
        }

        County[] array = new County[countyMap.get(province).size()];
        countyMap.get(province).toArray(array);
        return array;
    }

    /**
     * Lazily parses city.json. A province value with no entry throws a NullPointerException on
     * size.
     */
    private City[] getCitiesByProvince(String province) {
        if (cityMap == null) {
            TypeToken<Map<String, LinkedList<City>>> type = new TypeToken<Map<String, LinkedList<City>>>() {
            };
            cityMap = GsonUtils.fromJson(readAsset("city.json"), type);
        }

        City[] array = new City[cityMap.get(province).size()];
        cityMap.get(province).toArray(array);
        return array;
    }

    /**
     * Parses province.json once and returns the same cached array to every caller.
     */
    private Province[] getProvinceArray() {
        if (provinces == null) {
            TypeToken<LinkedList<Province>> type = new TypeToken<LinkedList<Province>>() {
            };
            LinkedList<Province> provinceList = GsonUtils.fromJson(readAsset("province.json"), type);
            provinces = new Province[provinceList.size()];
            provinceList.toArray(provinces);
        }
        return provinces;
    }

    /**
     * Wheel adapter over an array of area items. It shows each item's text and reports the array
     * length as the item count, or 0 when the array is null.
     */
    private class ArrayWheelAdapter<T extends AreaItem> extends AbstractWheelAdapter {

        private T[] items;

        protected ArrayWheelAdapter(Context context, T[] items) {
            super(context);
            this.items = items;
        }

        /**
         * Replaces the items and notifies listeners so an attached wheel redraws.
         */
        public void setItems(T[] arrayData) {
            this.items = arrayData;
            notifyDataChangedEvent();
        }

        /**
         * Compares each item's value string with the decimal text of value. If nothing matches it
         * returns 0, which looks the same as a match at the first position.
         */
        public int indexOfValue(int value) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].getValue().equals(String.valueOf(value))) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Has no bounds check, unlike getItemText; a bad index throws.
         */
        public T getItemAt(int index) {
            return items[index];
        }

        @Override
        public CharSequence getItemText(int index) {
            if (index >= 0 && items != null && index < items.length) {
                return items[index].getText();
            }

            return null;
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.length : 0;
        }
    }

    /**
     * Reads the whole asset in a single read sized by available() and decodes it with the platform
     * default charset. It returns null after an IOException, and the JSON parser then receives
     * that null.
     */
    public String readAsset(String name) {
        try {
            InputStream is = getContext().getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * disposable holds the one-shot subscription started last; wheelDisposable holds the scroll one.
     */
    public void dispose() {
        disposable.dispose();
        // The scroll subscription exists only once the initial load has reached the main thread.
        if (wheelDisposable != null) {
            wheelDisposable.dispose();
        }
    }

    /**
     * Reads the text of the city under the wheel's current position. It throws if called before
     * the city adapter is built.
     */
    public String getCity() {
        return cityAdapter.getItemAt(cityWheel.getCurrentItem()).getText();
    }

    public String getCounty() {
        return "";
    }

    /**
     * Reads the province text at the province wheel's position. It throws if called before the
     * adapters are built.
     */
    public String getProvince() {
        return provinceAdapter.getItemAt(provinceWheel.getCurrentItem()).getText();
    }
}
