/*
 * Finds and runs app initializers from the meta-data of the InitializationProvider component,
 * treating each entry whose value matches the startup string as an Initializer class. Each
 * initializer is created only after its dependencies, and each result is cached per class in
 * initializedValues, so an initializer runs at most once per manager. getValue creates missing
 * ones on demand under the shared lock. One process-wide instance is obtained through getInstance.
 */
package startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StartupManager {
   /**
    * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
    */
   public static volatile StartupManager instance;
   public static final Object lock = new Object();
   public final Context appContext;
   public final Set<Class<? extends Initializer<?>>> discovered;
   public final Map<Class<?>, Object> initializedValues;

   public StartupManager(Context context) {
      this.appContext = context.getApplicationContext();
      this.discovered = new HashSet<>();
      this.initializedValues = new HashMap<>();
   }

   /**
    * The first caller's context is used; contexts passed later are ignored.
    */
   public static StartupManager getInstance(Context context) {
      if (instance == null) {
         synchronized (lock) {
            if (instance == null) {
               instance = new StartupManager(context);
            }
         }
      }
      return instance;
   }

   /**
    * A missing provider component becomes a StartupException; the trace section is closed in both
    * cases.
    */
   public final void discoverAndInitialize() {
      try {
         Trace.beginSection("Startup");
         ComponentName componentName = new ComponentName(this.appContext.getPackageName(), InitializationProvider.class.getName());
         ProviderInfo providerInfo = this.appContext.getPackageManager().getProviderInfo(componentName, PackageManager.GET_META_DATA);
         this.readMetadata(providerInfo.metaData);
      } catch (PackageManager.NameNotFoundException e) {
         throw new StartupException(e);
      } finally {
         Trace.endSection();
      }
   }

   @SuppressWarnings("unchecked")
   public final void readMetadata(Bundle metaData) {
      String startup = this.appContext.getString(StartupIds.androidx_startup);
      if (metaData != null) {
         try {
            Set<Class<?>> seen = new HashSet<>();
            for (String key : metaData.keySet()) {
               // Keys are class names whose value equals the startup string; an unknown class
               // throws, and a class not assignable to Initializer is skipped silently.
               if (startup.equals(metaData.getString(key, null))) {
                  Class<?> clazz = Initializer.class;
                  Class<?> foundClass = Class.forName(key);
                  if (clazz.isAssignableFrom(foundClass)) {
                     this.discovered.add((Class<? extends Initializer<?>>) foundClass);
                  }
               }
            }

            // "seen" is shared by all discovered initializers, but each class leaves it once
            // created, so it holds only the chain currently being built.
            for (Class<? extends Initializer<?>> initializerClass : this.discovered) {
               this.initialize(initializerClass, seen);
            }
         } catch (ClassNotFoundException e) {
            throw new StartupException(e);
         }
      }
   }

   @SuppressWarnings("unchecked")
   public final <T> T getValue(Class<? extends Initializer<?>> clazz) {
      synchronized (lock) {
         Object value = this.initializedValues.get(clazz);
         if (value == null) {
            value = this.initialize(clazz, new HashSet<>());
         }
         return (T) value;
      }
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   public final <T> T initialize(Class<? extends Initializer<?>> clazz, Set<Class<?>> initializing) {
      boolean isTracingEnabled = Trace.isEnabled();

      Object result;
      try {
         if (isTracingEnabled) {
            Trace.beginSection(clazz.getSimpleName());
         }

         if (initializing.contains(clazz)) {
            StringBuilder message = new StringBuilder();
            message.append("Cannot initialize ");
            message.append(clazz.getName());
            message.append(". Cycle detected.");
            throw new IllegalStateException(message.toString());
         }

         if (!this.initializedValues.containsKey(clazz)) {
            initializing.add(clazz);

            try {
               // Each initializer needs a no-argument constructor.
               Initializer<?> typedInstance = clazz.getDeclaredConstructor().newInstance();
               List dependencies = typedInstance.dependencies();
               if (!dependencies.isEmpty()) {
                  for (Class dependency : (List<Class>) dependencies) {
                     // Dependencies already created are skipped; the rest are built recursively
                     // with the same chain set, so all of them exist before create runs.
                     if (!this.initializedValues.containsKey(dependency)) {
                        this.initialize(dependency, initializing);
                     }
                  }
               }

               result = typedInstance.create(this.appContext);
               // Once created, the class leaves the chain, and later requests are answered from
               // the cache.
               initializing.remove(clazz);
               this.initializedValues.put(clazz, result);
            } catch (Throwable e) {
               throw new StartupException(e);
            }
         } else {
            result = this.initializedValues.get(clazz);
         }
      } finally {
         Trace.endSection();
      }

      return (T) result;
   }

   public <T> T getComponent(Class<? extends Initializer<T>> clazz) {
      return this.getValue(clazz);
   }

   /**
    * True only for classes found in the metadata, not for those created only as dependencies or
    * through getValue.
    */
   public boolean isDiscovered(Class<? extends Initializer<?>> clazz) {
      return this.discovered.contains(clazz);
   }
}
