package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.db.IDaoFactory;
import com.calteno.open.feeds.model.api.model.IChannelModelFactory;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;
import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.feeds.model.database.manager.api.IChannelsRepository;
import com.calteno.open.feeds.model.database.manager.api.INewsRepository;
import com.calteno.open.feeds.model.database.manager.api.IReadStatusRepository;
import com.calteno.open.feeds.model.innermodel.channel.IChannelModelService;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * One channel type's data: its channel list model and its article model, made by init() through the two create
 * hooks that subclasses override, and their load callback, which hands them the repositories of the type's database.
 * The feeds data services keep one controller a channel type.
 */
public class ChannelController implements BaseChannelModel.LoadCallback {
    @NonNull
    public final ChannelType channelType;
    @NonNull
    public final IFeedsNetWorkApi feedsNetWorkApi;
    public ChannelModel channelModel;
    public ChannelArticleModel articleModel;
    public final Map<Class<?>, Object> repositories = new HashMap<>();

    public ChannelController(@NonNull ChannelType channelType) {
        this(channelType, FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi());
    }

    public ChannelController(@NonNull ChannelType channelType, @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
        this.channelType = channelType;
        this.feedsNetWorkApi = feedsNetWorkApi;
    }

    public void init() {
        initData();
    }

    /**
     * The article model reads the channel model as its channel service, so the channel model is made first.
     */
    public void initData() {
        channelModel = createChannelModel(channelType, feedsNetWorkApi);
        channelModel.load(this);
        articleModel = createArticleModel(channelType, channelModel, feedsNetWorkApi);
        articleModel.load(this);
    }

    /**
     * The repositories over the DAOs that the feeds model entry's factory makes for the database named after the type.
     */
    @Override
    public synchronized <T> T getRepositoryFor(Class<T> type) {
        Object repository = repositories.get(type);
        if (repository == null) {
            IDaoFactory daoFactory = FeedsModelEntryImpl.peekInstance().getDaoFactory();
            if (type == IChannelsRepository.class) {
                repository = new ChannelListRepository(daoFactory.createChannelListDao(channelType.name));
            } else if (type == INewsRepository.class) {
                repository = new NewsListRepository(daoFactory.createNewsListDao(channelType.name));
            } else if (type == IReadStatusRepository.class) {
                repository = new ReadStatusRepositoryImpl(daoFactory.createReadStatusDao(channelType.name));
            }
            repositories.put(type, repository);
        }
        return type.cast(repository);
    }

    /**
     * The calls run in their order on the work thread; the data callbacks they are given come back on the main thread.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getRepository(Class<T> type) {
        T repository = getRepositoryFor(type);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] instanceof DataCallback) {
                    DataCallback<Object> callback = (DataCallback<Object>) args[i];
                    args[i] = (DataCallback<Object>) data -> ThreadManager.postTo(2, () -> callback.onDataCallback(data));
                }
            }
            ThreadManager.postTo(1, () -> {
                try {
                    method.invoke(repository, args);
                } catch (ReflectiveOperationException e) {
                    AppLogger.warn("ChannelController", method.getName() + " failed: " + e.getCause());
                }
            });
            return null;
        }));
    }

    /**
     * The factory that the feeds model entry was given makes the model when there is one.
     */
    @NonNull
    public ChannelModel createChannelModel(ChannelType channelType, @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
        IChannelModelFactory factory = FeedsModelEntryImpl.peekInstance().getChannelModelFactory();
        return factory != null ? factory.createChannelModel(channelType, feedsNetWorkApi)
                : new FeedsChannelModel2(channelType, feedsNetWorkApi);
    }

    @NonNull
    public ChannelArticleModel createArticleModel(ChannelType channelType, @NonNull IChannelModelService channelService,
                                                  @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
        return new ChannelArticleModel(channelType, channelService, feedsNetWorkApi);
    }

    public ChannelModel getChannelModel() {
        return channelModel;
    }

    public ChannelArticleModel getArticleModel() {
        return articleModel;
    }

    public ChannelModel getChannelListController() {
        return channelModel;
    }

    /**
     * The channel list's refresh rules (its interval and a forced next refresh) live on the channel model.
     */
    public ChannelModel getRefreshStrategy() {
        return channelModel;
    }

    /**
     * Clears the article refresh time of each given channel type, so that each one loads afresh.
     */
    public static void resetChannels(ChannelType[] channelTypes) {
        IFeedsDataService service = ServiceLocator.getService(IFeedsDataService.class);
        if (service != null) {
            for (ChannelType channelType : channelTypes) {
                service.cleanChannelArticlesRefreshTime(channelType, false);
            }
        }
    }
}
