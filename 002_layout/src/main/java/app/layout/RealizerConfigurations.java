/*
 * Keeps named configurations for a realizer, each built from a map whose keys are configuration
 * classes and whose values are the matching configuration objects. createConfiguration copies
 * seventeen class-keyed entries into fixed slots of a RealizerConfiguration, resolving each class
 * on first use and caching it in static fields of RealizerRegistry that getConfigurationFor
 * shares. Named configurations are stored with addConfiguration, read per class with
 * getConfigurationFor, and attached to a RealizerRegistry by applyConfiguration, which then runs
 * updateRealizer. configureRealizer attaches a newly built configuration without storing it under
 * its name.
 */
package app.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import c.n.*;

/** Manager fuer Konfigurationsobjekte am GenericNodeRealizer */

public final class RealizerConfigurations
{
	/**
	 * Created once and never put into configurations, so getConfiguration("DEFAULT") throws unless
	 * a configuration is later added under that name.
	 */
	private final RealizerConfiguration defaultConfiguration;
	/**
	 * Maps each name to the RealizerConfiguration built for it; adding under an existing name
	 * replaces the earlier entry.
	 */
	Map configurations;
	Set configurationNames;
	
	RealizerConfigurations(){
		defaultConfiguration = new RealizerConfiguration("DEFAULT");
		configurations = new HashMap();
		// An unmodifiable view of the key set rather than a copy, so it follows later adds and
		// removes while callers cannot change the map through it.
		configurationNames = Collections.unmodifiableSet(configurations.keySet());
	}

	/**
	 * Liefert eine neue, leere Map, die mit dieser Factory benutzt werden kann.
	 * Schluessel sind die Klassen der Konfigurationen, Werte die zugehoerigen
	 * Konfigurationsobjekte.
	 */
	public Map newConfigurationMap(){
		// The factory keeps no reference to the returned map, and createConfiguration reads its
		// entries only once, so editing the map after addConfiguration leaves the stored
		// configuration unchanged.
		return new HashMap();
	}
	
	public void addConfiguration(String name, Map configuration){
		// Keys absent from the map leave their slot null; a value of the wrong type for its class
		// key makes the cast in createConfiguration throw ClassCastException.
		RealizerConfiguration c = createConfiguration(name, configuration);
		configurations.put(name, c);
	}
	
	public Object getConfigurationFor(String name, Class aClass){
		RealizerConfiguration c = (RealizerConfiguration) configurations.get(name);
		// An unknown name yields null here, while getConfiguration throws for the same case.
		// Otherwise the chain compares aClass by identity against the seventeen slot classes,
		// resolving each with classForName and caching it on first use; a subclass, an unlisted
		// class or a slot left unset all yield null.
		if(c == null)
			return null;
		else
			if(aClass == ((RealizerRegistry.classConfigA == null) ? (RealizerRegistry.classConfigA=RealizerRegistry.classForName("c.n.w1")) : RealizerRegistry.classConfigA))
				return c.configA;
		else
			if(aClass == ((RealizerRegistry.classConfigB == null) ? (RealizerRegistry.classConfigB=RealizerRegistry.classForName("c.n.G1")) : RealizerRegistry.classConfigB))
				return c.configB;
		else
			if(aClass == ((RealizerRegistry.classConfigC == null) ? (RealizerRegistry.classConfigC=RealizerRegistry.classForName("c.n.nm")) : RealizerRegistry.classConfigC))
				return c.configC;
		else
			if(aClass == ((RealizerRegistry.classConfigD == null) ? (RealizerRegistry.classConfigD=RealizerRegistry.classForName("c.n.lf")) : RealizerRegistry.classConfigD))
				return c.configD;
		else
			if(aClass == ((RealizerRegistry.classConfigE == null) ? (RealizerRegistry.classConfigE=RealizerRegistry.classForName("c.n.kr")) : RealizerRegistry.classConfigE))
				return c.configE;
		else
			if(aClass == ((RealizerRegistry.classConfigF == null) ? (RealizerRegistry.classConfigF=RealizerRegistry.classForName("c.n.ZP")) : RealizerRegistry.classConfigF))
				return c.configF;
		else
			if(aClass == ((RealizerRegistry.classConfigG == null) ? (RealizerRegistry.classConfigG=RealizerRegistry.classForName("c.n.lt")) : RealizerRegistry.classConfigG))
				return c.configG;
		else
			if(aClass == ((RealizerRegistry.classConfigH == null) ? (RealizerRegistry.classConfigH=RealizerRegistry.classForName("c.n.JT")) : RealizerRegistry.classConfigH))
				return c.configH;
		else
			if(aClass == ((RealizerRegistry.classConfigI == null) ? (RealizerRegistry.classConfigI=RealizerRegistry.classForName("c.n.Gs")) : RealizerRegistry.classConfigI))
				return c.configI;
		else
			if(aClass == ((RealizerRegistry.classConfigJ == null) ? (RealizerRegistry.classConfigJ=RealizerRegistry.classForName("c.n.nD")) : RealizerRegistry.classConfigJ))
				return c.configJ;
		else
			if(aClass == ((RealizerRegistry.classConfigK == null) ? (RealizerRegistry.classConfigK=RealizerRegistry.classForName("c.n.Gb")) : RealizerRegistry.classConfigK))
				return c.configK;
		else
			if(aClass == ((RealizerRegistry.classConfigL == null) ? (RealizerRegistry.classConfigL=RealizerRegistry.classForName("c.n.c.v")) : RealizerRegistry.classConfigL))
				return c.configL;
		else
			if(aClass == ((RealizerRegistry.classConfigM == null) ? (RealizerRegistry.classConfigM=RealizerRegistry.classForName("c.n.MM")) : RealizerRegistry.classConfigM))
				return c.configM;
		else
			if(aClass == ((RealizerRegistry.classConfigN == null) ? (RealizerRegistry.classConfigN=RealizerRegistry.classForName("c.n.GH")) : RealizerRegistry.classConfigN))
				return c.configN;
		else
			if(aClass == ((RealizerRegistry.classConfigO == null) ? (RealizerRegistry.classConfigO=RealizerRegistry.classForName("c.n.Q")) : RealizerRegistry.classConfigO))
				return c.configO;
		else
			if(aClass == ((RealizerRegistry.classConfigP == null) ? (RealizerRegistry.classConfigP=RealizerRegistry.classForName("c.n.wB")) : RealizerRegistry.classConfigP))
				return c.configP;
		else
			if(aClass == ((RealizerRegistry.classConfigQ == null) ? (RealizerRegistry.classConfigQ=RealizerRegistry.classForName("c.n.wy")) : RealizerRegistry.classConfigQ))
				return c.configQ;
		else
			return null;
	}
	
	RealizerConfiguration getDefaultConfiguration(){
		// Returns the same shared instance on every call.
		return defaultConfiguration;
	}
	
	RealizerConfiguration getConfiguration(String name){
		RealizerConfiguration rc = (RealizerConfiguration) configurations.get(name);
		// For an unknown name such as X the message ends with the name in quotes, "X".
		if(rc == null)
			throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
		else
			return rc;
	}
	
	public void applyConfiguration(RealizerRegistry realizer, String name){
		RealizerConfiguration rc = getConfiguration(name);
		// Compared by identity: applying the configuration the realizer already holds skips reset
		// and refresh, while a configuration re-added under the same name is a new object and
		// triggers them.
		if(realizer.configuration != rc){
			realizer.configuration = rc;
			updateRealizer(realizer);
		}
	}
	
	public Set getConfigurationNames(){
		// Returns the same live view on every call.
		return configurationNames;
	}
	
	public void removeConfiguration(String name){
		// Realizers that already hold this configuration keep their reference to the object;
		// removing an absent name does nothing.
		configurations.remove(name);
	}
	
// implementation   ************************************************************

	static void updateRealizer(RealizerRegistry realizer){
		// When the configN slot is set it is applied first, before reset and refresh run; a null
		// slot skips only this step.
		GH bounds = realizer.configuration.configN;
		if(bounds != null) bounds.apply(realizer);
		realizer.reset();
		realizer.refresh();
	}
	
	static void configureRealizer(RealizerRegistry realizer, String name, Map configs){
		// The new configuration is not added to configurations, so its name does not appear in
		// getConfigurationNames, and updateRealizer runs with no identity check.
		realizer.configuration = createConfiguration(name, configs);
		updateRealizer(realizer);
	}
	
	private static RealizerConfiguration createConfiguration(String name, Map configs){
		RealizerConfiguration c = new RealizerConfiguration(name);
		// Each slot is read with its resolved class object as the key; the class is resolved
		// through classForName and cached on first use, in the same static field that
		// getConfigurationFor reads.
		c.configA = (w1) configs.get((RealizerRegistry.classConfigA == null) ? (RealizerRegistry.classConfigA=RealizerRegistry.classForName("c.n.w1")) : RealizerRegistry.classConfigA);
		c.configB = (G1) configs.get((RealizerRegistry.classConfigB == null) ? (RealizerRegistry.classConfigB=RealizerRegistry.classForName("c.n.G1")) : RealizerRegistry.classConfigB);
		c.configC = (nm) configs.get((RealizerRegistry.classConfigC == null) ? (RealizerRegistry.classConfigC=RealizerRegistry.classForName("c.n.nm")) : RealizerRegistry.classConfigC);
		c.configD = (lf) configs.get((RealizerRegistry.classConfigD == null) ? (RealizerRegistry.classConfigD=RealizerRegistry.classForName("c.n.lf")) : RealizerRegistry.classConfigD);
		c.configE = (kr) configs.get((RealizerRegistry.classConfigE == null) ? (RealizerRegistry.classConfigE=RealizerRegistry.classForName("c.n.kr")) : RealizerRegistry.classConfigE);
		c.configF = (ZP) configs.get((RealizerRegistry.classConfigF == null) ? (RealizerRegistry.classConfigF=RealizerRegistry.classForName("c.n.ZP")) : RealizerRegistry.classConfigF);
		c.configG = (lt) configs.get((RealizerRegistry.classConfigG == null) ? (RealizerRegistry.classConfigG=RealizerRegistry.classForName("c.n.lt")) : RealizerRegistry.classConfigG);
		c.configH = (JT) configs.get((RealizerRegistry.classConfigH == null) ? (RealizerRegistry.classConfigH=RealizerRegistry.classForName("c.n.JT")) : RealizerRegistry.classConfigH);
		c.configI = (Gs) configs.get((RealizerRegistry.classConfigI == null) ? (RealizerRegistry.classConfigI=RealizerRegistry.classForName("c.n.Gs")) : RealizerRegistry.classConfigI);
		c.configJ = (nD) configs.get((RealizerRegistry.classConfigJ == null) ? (RealizerRegistry.classConfigJ=RealizerRegistry.classForName("c.n.nD")) : RealizerRegistry.classConfigJ);
		c.configK = (Gb) configs.get((RealizerRegistry.classConfigK == null) ? (RealizerRegistry.classConfigK=RealizerRegistry.classForName("c.n.Gb")) : RealizerRegistry.classConfigK);
		c.configL = (c.n.c.v) configs.get((RealizerRegistry.classConfigL == null) ? (RealizerRegistry.classConfigL=RealizerRegistry.classForName("c.n.c.v")) : RealizerRegistry.classConfigL);
		c.configM = (MM) configs.get((RealizerRegistry.classConfigM == null) ? (RealizerRegistry.classConfigM=RealizerRegistry.classForName("c.n.MM")) : RealizerRegistry.classConfigM);
		c.configN = (GH) configs.get((RealizerRegistry.classConfigN == null) ? (RealizerRegistry.classConfigN=RealizerRegistry.classForName("c.n.GH")) : RealizerRegistry.classConfigN);
		c.configO = (Q) configs.get((RealizerRegistry.classConfigO == null) ? (RealizerRegistry.classConfigO=RealizerRegistry.classForName("c.n.Q")) : RealizerRegistry.classConfigO);
		c.configP = (wB) configs.get((RealizerRegistry.classConfigP == null) ? (RealizerRegistry.classConfigP=RealizerRegistry.classForName("c.n.wB")) : RealizerRegistry.classConfigP);
		c.configQ = (wy) configs.get((RealizerRegistry.classConfigQ == null) ? (RealizerRegistry.classConfigQ=RealizerRegistry.classForName("c.n.wy")) : RealizerRegistry.classConfigQ);
		return c;
	}
}
