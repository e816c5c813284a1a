/*
 * Adds module and element identifiers, each with a position, to SPM-based events. Values arrive
 * either through the chaining setters or from a JS track model, whose eventArgs JSON string is
 * read after the parent has handled the shared fields. makeEventArgs builds a four-entry map from
 * the current fields, but getEventArgs in the base class only calls it while no explicit eventArgs
 * map is set.
 */
package com.calteno.open.seer.adapter.event;

import android.text.TextUtils;

import com.calteno.open.seer.adapter.event.EventConstant.Arg;
import com.calteno.open.seer.adapter.js.model.JsTrackModel;
import com.calteno.open.seer.port.config.LogCategory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractElementEvent extends AbstractSpmEvent {

    public String module;
    public String modulePosition;
    public String element;
    public String elementPosition;

    public String getElement() {
        return element;
    }

    public String getElementPosition() {
        return elementPosition;
    }

    public String getModule() {
        return module;
    }

    public String getModulePosition() {
        return modulePosition;
    }

    @Override
    public void handleJsModel(JsTrackModel model) {
        // Runs first so category, biz fields and eventArgs are in place before module and element
        // are read.
        super.handleJsModel(model);
        String e = model.eventArgs;
        JSONObject eObject;
        try {
            eObject = new JSONObject(e);
            // A missing module key reads as empty and does not skip the element lookup. Bad JSON
            // leaves both fields as they were.
            String tmpModule = eObject.optString(Arg.MODULE);
            // Empty values keep any module set earlier by a setter.
            if (!TextUtils.isEmpty(tmpModule)) {
                setModule(tmpModule);
            }
            // getString throws when the element key is missing, which the catch swallows; module
            // may already have been set by then.
            String tmpElement = eObject.getString(Arg.ELEMENT);
            if (!TextUtils.isEmpty(tmpElement)) {
                setElement(tmpElement);
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public Map<String, String> makeEventArgs() {
        // Entries hold null for fields never set, since HashMap accepts null values.
        Map<String, String> params = new HashMap<>(4);
        params.put(Arg.MODULE, module);
        params.put(Arg.MODULE_POS, modulePosition);
        params.put(Arg.ELEMENT, element);
        params.put(Arg.ELEMENT_POS, elementPosition);
        return params;
    }

    public AbstractElementEvent setElement(String element) {
        this.element = element;
        return this;
    }

    public AbstractElementEvent setElementPosition(String elementPosition) {
        this.elementPosition = elementPosition;
        return this;
    }

    public AbstractElementEvent setModule(String module) {
        this.module = module;
        return this;
    }

    public AbstractElementEvent setModulePosition(String modulePosition) {
        this.modulePosition = modulePosition;
        return this;
    }

    @Override
    public AbstractElementEvent setLogCategory(LogCategory category) {
        return (AbstractElementEvent) super.setLogCategory(category);
    }
}
