/*
 * Creates Paho MQTT Logger instances by class name. getLogger uses loggerClassName when it is set
 * and DefaultLogger otherwise. It loads the logContext resource bundle and passes it, with the
 * tag, to createLogger, which instantiates the class reflectively and initialises it. getLogger
 * then turns a null result into a MissingResourceException that carries the tag as its key.
 */
package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.paho.client.mqttv3.logging.Logger;

public class LoggerFactory {
   public static final String TAG = "lw5";
   /**
    * Setting this to a class name makes every later getLogger call use that class instead of
    * DefaultLogger.
    */
   public static String loggerClassName = null;
   public static String defaultLoggerClass = DefaultLogger.class.getName();
   
   public static Logger getLogger(String logContext, String tag){
      String logClass = null;
      if(loggerClassName == null){
         logClass = defaultLoggerClass;
      } else {
         logClass = loggerClassName;
      }
      // ResourceBundle.getBundle throws MissingResourceException on its own when the bundle is
      // absent, before any class is loaded.
      Logger logger = createLogger(logClass, ResourceBundle.getBundle(logContext), tag, null);
      if(logger == null){
         MissingResourceException e = new MissingResourceException("Error locating the logging class", TAG, tag);
         throw e;
      }
      return logger;
   }   
   
   // Returns null when the logger class cannot be loaded or instantiated
   public static Logger createLogger(String className, ResourceBundle messageBundle
   ,String tag, String resourceName){
      Class loggerClass = null;
      Logger logger = null;
      try {
         loggerClass = Class.forName(className);
      }catch(NoClassDefFoundError ex){
      }catch(ClassNotFoundException ex){
      }
      try {
         if(loggerClass != null){
            logger = (Logger)loggerClass.newInstance();
         }
      } catch (IllegalAccessException e) {
      } catch (InstantiationException e) {
      } catch (ExceptionInInitializerError e) {
      } catch (SecurityException e) {
      }
      if(logger != null){
         logger.initialise(messageBundle, tag, resourceName);
      }
      return logger;
   }   
}
