/*
 * Turns search-page TrackingParams into Seer click and exposure events, rewriting module names and
 * argument keys before sending. The public overloads feed each other: the params-only form uses
 * params.toShortParamMap() as biz args, the next adds params.toModuleMap() as event args, and the
 * last builds the event, copies element, module and positions from params, runs adaptEvent and
 * sends it through Seer.getTracker(). Exposures also pass through convertTermArgs. trackPage and
 * updatePageArgs instead tag a View with page info through TrackerHelper.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.event.AbstractElementEvent;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.Map;

public class SearchTracker implements ConvertInterface.Tracker {
    /**
     * Patch hook: most methods start by asking AndroidInstantRuntime whether their string id is
     * supported and, if so, hand their arguments to ipc$dispatch and skip the local body.
     */
    private static transient IpChange $ipChange;

    /**
     * Maps the three known search modules to short names: history gets module position 1, hot gets
     * 2, and sug keeps the position from params; all three set element to 0 and convert both arg
     * maps. Other modules keep their names but still get the biz-arg renaming, cleanup and
     * entrance below.
     */
    public final void adaptEvent(AbstractElementEvent event, @Nullable ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9204")) {
            change.ipc$dispatch("9204", new Object[]{this, event, options});
            return;
        }
        String module = event.getModule();
        if (SearchConstants.historyModule.equals(module)) {
            event.setModule("history");
            event.setModulePosition("1");
            event.setElement("0");
            convertHistoryArgs(event.getEventArgs());
            convertHistoryArgs(event.getBizArgs());
        } else if (SearchConstants.hotSubjectModule.equals(module)) {
            event.setModule("hot");
            event.setModulePosition("2");
            event.setElement("0");
            convertHotArgs(event.getEventArgs());
            convertHotArgs(event.getBizArgs());
        } else if (SearchConstants.suggestModule.equals(module)) {
            event.setModule("sug");
            event.setElement("0");
            convertSugArgs(event.getEventArgs());
            convertSugArgs(event.getBizArgs());
        }
        // Biz-arg renames apply to every event, e.g. {keyWords=tea, termType=1} becomes
        // {query=tea, word_type=1}.
        Map<String, String> paramsMap = event.getBizArgs();
        renameKey(paramsMap, "keyWords", "query");
        renameKey(paramsMap, "termType", "word_type");
        // Must run after the convert calls: it strips the module and element entries they just put
        // into biz args, so only the event args keep them.
        removeModuleArgs(event);
        // entrance comes from the searchScope option, defaulting to 0; without options, no
        // entrance key is added.
        if (options != null) {
            paramsMap.put("entrance", options.get("searchScope", "0"));
        }
    }

    /**
     * Marks an arg map as history with element 0 and drops the entry keyed by
     * SearchConstants.historyModule; a map that CollectionUtils3.isMapEmpty reports as empty is
     * left alone.
     */
    public final void convertHistoryArgs(Map<String, String> paramsMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9319")) {
            change.ipc$dispatch("9319", new Object[]{this, paramsMap});
        } else if (!CollectionUtils3.isMapEmpty(paramsMap)) {
            paramsMap.put("module", "history");
            paramsMap.put("element", "0");
            paramsMap.remove(SearchConstants.historyModule);
        }
    }

    /**
     * Same shape as convertHistoryArgs, for the hot-subject module.
     */
    public final void convertHotArgs(Map<String, String> paramsMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9326")) {
            change.ipc$dispatch("9326", new Object[]{this, paramsMap});
        } else if (!CollectionUtils3.isMapEmpty(paramsMap)) {
            paramsMap.put("module", "hot");
            paramsMap.put("element", "0");
            paramsMap.remove(SearchConstants.hotSubjectModule);
        }
    }

    /**
     * Only term_type 2 is rewritten: {term_type=2, name=tea} becomes {query=tea, word_type=2}.
     * Each value is read before its old key is removed; other term types are untouched.
     */
    public final void convertTermArgs(AbstractElementEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9380")) {
            change.ipc$dispatch("9380", new Object[]{this, event});
        } else if (event != null && !CollectionUtils3.isMapEmpty(event.getBizArgs())) {
            Map<String, String> getBizArgs = event.getBizArgs();
            if ("2".equals(getBizArgs.get("term_type"))) {
                getBizArgs.put("query", getBizArgs.get("name"));
                getBizArgs.remove("name");
                getBizArgs.put("word_type", getBizArgs.get("term_type"));
                getBizArgs.remove("term_type");
            }
        }
    }

    /**
     * Same shape as convertHistoryArgs, for the suggest module.
     */
    public final void convertSugArgs(Map<String, String> paramsMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9450")) {
            change.ipc$dispatch("9450", new Object[]{this, paramsMap});
        } else if (!CollectionUtils3.isMapEmpty(paramsMap)) {
            paramsMap.put("module", "sug");
            paramsMap.put("element", "0");
            paramsMap.remove(SearchConstants.suggestModule);
        }
    }

    /**
     * Clears positional and page keys from biz args only; event args are not touched.
     */
    public final void removeModuleArgs(AbstractElementEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9533")) {
            change.ipc$dispatch("9533", new Object[]{this, event});
        } else if (event != null && !CollectionUtils3.isMapEmpty(event.getBizArgs())) {
            Map<String, String> getBizArgs = event.getBizArgs();
            getBizArgs.remove("module");
            getBizArgs.remove("modulePos");
            getBizArgs.remove("element");
            getBizArgs.remove("elementPos");
            getBizArgs.remove("page");
        }
    }

    /**
     * Copies the value under targetKey, overwriting any existing value, then removes sourceKey;
     * nothing happens when sourceKey is absent.
     */
    public final void renameKey(Map<String, String> map, String sourceKey, String targetKey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9597")) {
            change.ipc$dispatch("9597", new Object[]{this, map, sourceKey, targetKey});
        } else if (!CollectionUtils3.isMapEmpty(map) && map.containsKey(sourceKey)) {
            map.put(targetKey, map.get(sourceKey));
            map.remove(sourceKey);
        }
    }

    /**
     * The short param map becomes the biz args.
     */
    @Override
    public void trackerClick(TrackingParams params, @Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9667")) {
            change.ipc$dispatch("9667", new Object[]{this, params, iSearchOptions});
        } else {
            trackerClick(params, params.toShortParamMap(), iSearchOptions);
        }
    }

    /**
     * Exposure counterpart of the click overload above, using the same short param map as biz
     * args.
     */
    @Override
    public void trackerExposure(TrackingParams params, @Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "10001")) {
            trackerExposure(params, params.toShortParamMap(), iSearchOptions);
        } else {
            change.ipc$dispatch("10001", new Object[]{this, params, iSearchOptions});
        }
    }

    /**
     * params.toModuleMap() supplies the event args.
     */
    @Override
    public void trackerClick(TrackingParams params, Map<String, String> args, @Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9721")) {
            change.ipc$dispatch("9721", new Object[]{this, params, args, iSearchOptions});
        } else {
            trackerClick(params, args, params.toModuleMap(), iSearchOptions);
        }
    }

    /**
     * Exposure counterpart, with the module map as event args.
     */
    @Override
    public void trackerExposure(TrackingParams params, Map<String, String> args, @Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "10010")) {
            trackerExposure(params, args, params.toModuleMap(), iSearchOptions);
        } else {
            change.ipc$dispatch("10010", new Object[]{this, params, args, iSearchOptions});
        }
    }

    /**
     * Builds the click event from params and the two maps, then adapts and sends it; the setters
     * must run before adaptEvent, which reads the module and edits the maps.
     */
    @Override
    public void trackerClick(final TrackingParams params, Map<String, String> args, Map<String, String> eventArgs, @Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9804")) {
            change.ipc$dispatch("9804", new Object[]{this, params, args, eventArgs, iSearchOptions});
            return;
        }
        // Anonymous subclass, so the biz page comes from params when it is non-empty and falls
        // back to the event's own value otherwise.
        ClickEvent clickEvent = new ClickEvent() {
            private static transient IpChange $ipChange;

            @Override
            public String getBizPage() {
                IpChange innerChange = $ipChange;
                if (AndroidInstantRuntime.support(innerChange, "9149")) {
                    return (String) innerChange.ipc$dispatch("9149", new Object[]{this});
                } else if (StringUtils5.isNotEmpty(params.getPage())) {
                    return params.getPage();
                } else {
                    return super.getBizPage();
                }
            }
        };
        clickEvent.setElement(params.getElement());
        clickEvent.setModule(params.getModule());
        clickEvent.setElementPosition(params.getElementPos());
        clickEvent.setModulePosition(params.getModulePos());
        clickEvent.setEventArgs(eventArgs);
        clickEvent.setBizArgs(args);
        adaptEvent(clickEvent, iSearchOptions);
        Seer.getTracker().click(clickEvent);
    }

    /**
     * Same steps as the click path, but the exposure also gets convertTermArgs after adaptEvent.
     */
    @Override
    public void trackerExposure(final TrackingParams params, Map<String, String> args, Map<String, String> eventArgs, @Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10052")) {
            change.ipc$dispatch("10052", new Object[]{this, params, args, eventArgs, iSearchOptions});
            return;
        }
        ExposureEvent exposureEvent = new ExposureEvent() {
            private static transient IpChange $ipChange;

            @Override
            public String getBizPage() {
                IpChange innerChange = $ipChange;
                if (AndroidInstantRuntime.support(innerChange, "9023")) {
                    return (String) innerChange.ipc$dispatch("9023", new Object[]{this});
                } else if (StringUtils5.isNotEmpty(params.getPage())) {
                    return params.getPage();
                } else {
                    return super.getBizPage();
                }
            }
        };
        exposureEvent.setElementPosition(params.getElementPos());
        exposureEvent.setElement(params.getElement());
        exposureEvent.setModule(params.getModule());
        exposureEvent.setEventArgs(eventArgs);
        exposureEvent.setBizArgs(args);
        exposureEvent.setModulePosition(params.getModulePos());
        adaptEvent(exposureEvent, iSearchOptions);
        // Separate from adaptEvent's termType rename: this handles the snake-case term_type key
        // and also moves name to query.
        convertTermArgs(exposureEvent);
        Seer.getTracker().exposure(exposureEvent);
    }

    /**
     * Names a search page's view for the page tracker: its page id, biz page, biz type and args.
     */
    public void trackPage(View view, String pageId, String bizPage, String bizType, @Nullable Map<String, String> bizArgs) {
        TrackerHelper.putPageId(view, pageId, false);
        TrackerHelper.putBizPage(view, bizPage, false);
        TrackerHelper.putBizType(view, bizType);
        updatePageArgs(view, bizArgs);
    }

    /**
     * A null map adds nothing; each entry is stored as its own page-info key on the view.
     */
    public void updatePageArgs(View view, @Nullable Map<String, String> args) {
        if (args != null) {
            for (Map.Entry<String, String> entry : args.entrySet()) {
                TrackerHelper.putPageInfo(view, entry.getKey(), entry.getValue());
            }
        }
    }
}
