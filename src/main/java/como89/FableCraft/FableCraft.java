package como89.FableCraft;

import como89.FableCraft.Data.MYSQL;
import como89.FableCraft.Data.objet.Particles;
import como89.FableCraft.Events.BlockEvent;
import como89.FableCraft.Events.EntityEvent;
import como89.FableCraft.Events.PlayerEvent;

import java.io.File;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Settings are static so the command, event and data classes read them
 * directly.
 */
public class FableCraft extends JavaPlugin{
	
	// Définition des variables
	static Logger log;
	PluginDescriptionFile PdfFile, pdfFileVault;
	public static net.milkbowl.vault.permission.Permission perm = null;
	public static class Connexion{
		public static String nomHote,Port,userName,password,BaseName;
	}
	/**
	 * Filled from the "Permission" config key; true means Vault is linked and permissions are
	 * checked.
	 */
	public static boolean usePermission = false;
	public static boolean mysql = false;
	public static boolean Seuil = false;
	/**
	 * This and nbMobAvecSeuil keep 10 when config.yml was missing at startup, because the default
	 * file is then written but not read until the next enable.
	 */
	public static int nbMobSansSeuil = 10;
	public static int nbMobAvecSeuil = 10;
	public static boolean particles = false;
	
	// Activation du plugin
	public void onEnable(){
		// Definition des variables
		File DossierJoueur = new File("plugins/FableCraft/Data");
		File fileConfig = new File("plugins/FableCraft/config.yml");
		File dataBase = new File("plugins/FableCraft/Data/data.db");
		
		// Création du dossier Data
		DossierJoueur.mkdirs();
		
		// Logger
		this.log = getServer().getLogger();
		PdfFile = getDescription();
		LogInfo("Loading FableCraft...", PdfFile);
		
		// Chargement du CONFIG
		if(!fileConfig.exists())
			saveDefaultConfig();
		else
			getInfoConfig(); // On charge es info
		
		
		// Si vault est présent, et que la config contient PERM sur true, on lance les informations de permission
		Plugin vault = getServer().getPluginManager().getPlugin("Vault");
		// Vault is optional; without it perm stays null.
		pdfFileVault = vault != null ? vault.getDescription() : null;
		if(pdfFileVault != null){
			if(usePermission){
				// Only attempted when the config enables permissions.
				if(enablePermission())
					LogInfo("Link Vault Complete!", PdfFile);
			}
		}
		
		// Si MYSQL on ouvre une connexion avec le serveur
		if(mysql){
			LogInfo("MYSQL connection Enable!", PdfFile);
			// With MySQL only the POINTS table is ensured here; each query opens and closes its
			// own connection.
			try {
				MYSQL.ajouterTablePoints();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}else{
			// Si MYSQL est à FERME
			// Si la base de donnée n'existe pas, on la crée, puis on l'ouvre
			// Si elle existe déjà, on l'ouvre juste
			if(!dataBase.exists()){
				// The exists check runs before connecting, since opening the SQLite URL creates
				// the file. Only a fresh file gets the POINTS table.
				DataBase("jdbc:sqlite:plugins/FableCraft/Data/data.db",false);
				try {
					// Runs after DataBase so the static connection is set; mysql is false here, so
					// no new connection is opened.
					MYSQL.ajouterTablePoints();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}else
				DataBase("jdbc:sqlite:plugins/FableCraft/Data/data.db",true);
		}
			
		// Enregistrement des events
		getServer().getPluginManager().registerEvents(new BlockEvent(), this);
		getServer().getPluginManager().registerEvents(new PlayerEvent(), this);
		getServer().getPluginManager().registerEvents(new EntityEvent(), this);
		
		// Si la case particule est sur TRUE ont lance les particules
		if(particles){
			LogInfo("Particles activate!", PdfFile);
			// Runs Particles on the main thread every 100 ticks (5 seconds at 20 ticks per
			// second), starting at once.
			getServer().getScheduler().scheduleSyncRepeatingTask(this, new Particles(), 0, 100);
		}
		
		// Activation des commandes joueurs et serveur
		getCommand("fc").setExecutor(new CommandPlayer());
		getCommand("fcs").setExecutor(new CommandServer());
		
		LogInfo("Loading FableCraft complete!", PdfFile);
		LogInfo("is enable!", PdfFile);
		LogInfoAuthor("The Author: ", PdfFile);
		LogInfoVersion("Version: ", PdfFile);
		
	}
	
	// Liaison de Vault et FableCraft
	private boolean enablePermission()
    {
        // Asks Vault for whichever permission plugin registered with it.
        RegisteredServiceProvider<net.milkbowl.vault.permission.Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null)
        {
            perm = permissionProvider.getProvider();
        }
        // False leaves perm null.
        return (perm != null);
    }
	
	// Désactivation du plugin
	public void onDisable(){
		// Sans MYSQL on ferme la base de donnée SQLite
		if(!mysql){
			LogInfo("Closing SQL DataBase...", PdfFile);
			try {
				MYSQL.closeDataBase();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			LogInfo("SQL DataBase is close!", PdfFile);
		}else{
			LogInfo("Closing MYSQL Database connection...", PdfFile);
			LogInfo("MYSQL DataBase connection is close!", PdfFile);
		}
		LogInfo("is disable!", PdfFile);
	}
	
	// Affichage d'un message dans la console avec le logger
	private void LogInfo(String message, PluginDescriptionFile pdfFile){
		log.info("[" + pdfFile.getName() + "] " + message);
	}
	
	// Affichage d'un message dans la console avec le logger avec l'auteur
	private void LogInfoAuthor(String message, PluginDescriptionFile pdfFile){
		log.info("[" + pdfFile.getName() + "] " + message + pdfFile.getAuthors());
	}
	
	// Affichage d'un message dans la console avec le logger avec la version
	private void LogInfoVersion(String message, PluginDescriptionFile pdfFile){
		log.info("[" + pdfFile.getName() + "] " + message + pdfFile.getVersion());
	}
	
	
	// Information de la configuration et de la connexion MySQL
	private void getInfoConfig(){
		// Permission set to true means permissions are enforced.
		usePermission 			= getConfig().getBoolean("Permission");
		mysql 					= getConfig().getBoolean("Mysql");
		Seuil 					= getConfig().getBoolean("Seuil");
		nbMobAvecSeuil 			= getConfig().getInt("NbMobAvecSeuil");
		nbMobSansSeuil 			= getConfig().getInt("NbMobSansSeuil");
        particles 				= getConfig().getBoolean("Particles"); 
		Connexion.nomHote 		= getConfig().getString("Hote");
		Connexion.Port 			= getConfig().getString("Port");
		Connexion.userName 		= getConfig().getString("UserName");
		Connexion.password 		= getConfig().getString("Password");
		Connexion.BaseName 		= getConfig().getString("BaseName");
	}
	
	
	// Création ou chargement de la base de donnée
	private void DataBase(String path,boolean load){
		// load only changes the log messages; both branches open the same connection.
		if(!load){
			LogInfo("Create SQL DataBase...", PdfFile);
			try {
				// The constructor stores the connection in a static field, so the instance is not
				// kept. A failure is only printed, logs no success and leaves the connection unset.
				new MYSQL(path);
				LogInfo("SQL DataBase is create!", PdfFile);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}else{
			LogInfo("Loading SQL DataBase...", PdfFile);
			try {
				new MYSQL(path);
				LogInfo("SQL DataBase is load!", PdfFile);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
