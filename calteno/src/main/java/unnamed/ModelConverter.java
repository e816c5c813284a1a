/*
 * Converts between stored ItemInfo entities and FeedItemWrapper models, one at a time or as lists.
 * The list methods call the single-item converters and drop each item that comes back null. The
 * single converters turn any exception into null, so one failing item never aborts a list, and a
 * list result can be shorter than its input.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class ModelConverter {
    /**
     * Each method forwards to ipc$dispatch when AndroidInstantRuntime.support accepts this field
     * for the method's key.
     */
    private static transient IpChange $ipChange;

    //Entity --> Model
    public static FeedItemWrapper toModel(ItemInfo entity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39714")) {
            return (FeedItemWrapper) change.ipc$dispatch("39714", new Object[]{entity});
        }
        try {
            // The concrete model class comes from the entity's type through ClassNameUtil.create.
            // A null result is returned as is, and a null entity lands in the catch and also
            // yields null.
            FeedItemWrapper model = ClassNameUtil.create(entity.getType());
            if (model != null) {
                model.convertFrom(entity);
            }
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    //Entity[] --> Model<T>[]
    public static List<FeedItemWrapper> toModelList(List<ItemInfo> entities) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39723")) {
            return (List) change.ipc$dispatch("39723", new Object[]{entities});
        }
        return toModels(entities);
    }

    //Model<T> --> Entity
    public static ItemInfo toEntity(long channelId, FeedItemWrapper model) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39728")) {
            return (ItemInfo) change.ipc$dispatch("39728", new Object[]{channelId, model});
        }
        try {
            ItemInfo entity = new ItemInfo();
            // The channelId goes into the entity's timestamp before serializeTo runs, so anything
            // serializeTo writes afterwards takes precedence.
            entity.setTimestamp(channelId);
            model.serializeTo(entity);
            return entity;
        } catch (Exception e) {
            return null;
        }
    }

    //Model<T>[] --> Entity[]
    public static List<ItemInfo> toEntityList(long channelId, List<FeedItemWrapper> models) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39733")) {
            return (List) change.ipc$dispatch("39733", new Object[]{channelId, models});
        }
        List<ItemInfo> entities = new ArrayList<>();
        // A null list throws NullPointerException here. A null model reaches toEntity, fails
        // inside its try, comes back null and is dropped.
        for (FeedItemWrapper model : models) {
            ItemInfo entity = toEntity(channelId, model);
            if (entity != null) {
                entities.add(entity);
            }
        }

        return entities;
    }

    public static List<FeedItemWrapper> toModels(List<ItemInfo> entities) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39740")) {
            return (List) change.ipc$dispatch("39740", new Object[]{entities});
        }
        List<FeedItemWrapper> models = new ArrayList<>();
        for (ItemInfo entity : entities) {
            FeedItemWrapper model = toModel(entity);
            if (model != null) {
                models.add(model);
            }
        }

        return models;
    }
}
