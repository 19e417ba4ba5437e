/**
 * Localized user interface strings
 */

public abstract class LangRef {
	/**
	 * Each array is indexed by language
	 */
	public static String AGAINST[] = {"contre","gegen","contro","Against"};
	/**
	 * Every four-entry array keeps one order, French, German, Italian, English, so the single
	 * language index from the preferences selects matching text in each array.
	 */
	public static String BACK[] = {"Retour","Zurück","Indietro","Back"};
	/**
	 * Closes each pairing line built by IntermediateSortModel and is followed by a space and the
	 * carpet number; in English a line reads "Team No. 3 Against team No. 8 baize No. 1".
	 */
	public static String BAIZE[] = {"au tapis n°","auf Matte Nr.","sul tappeto No.","baize No."};
	public static String BG_COLOR[] = {"Couleur de fond","Hintergrundfarbe","Colore del fondo","Background color"};
	public static String BROWSE[] = {"Parcourir","Durchsuchen","Percorere","Browse"};
	public static String CHOOSE[] = {"Choisir","Auswählen","Sceliere","Choose"};
	public static String CANCEL[] = {"Annuler","Annulieren","Annulla","Cancel"};
	/**
	 * Labels for the two carpet numberings the model produces: with odd numbering its counter t
	 * grows by one per row, so rows 0, 1 and 2 get i+t equal to 1, 3 and 5; otherwise t stays 1
	 * and they get 1, 2 and 3.
	 */
	public static String CARPET_ODD[] = {"1,3,5,..."};
	public static String CARPET_NORMAL[] = {"1,2,3,..."};
	public static String CARPET_NUMBERING[] = {"Numérotation des tapis","Nummerierung der Matte","Numerazione dei tappeti","Carpet numbering"};
	public static String CENTERED[] = {"Centré","Zentriert","Nel centro","Centered"};
	/**
	 * Button label that IntermediateSort shows after a leading space, next to the clipboard icon.
	 */
	public static String CLIPBOARD[] = {"Copier dans presse-papier","In Zwischenablage kopieren","Coppiare nel clipboard","Copy to clipboard"};
	/**
	 * Starts in lower case with no subject, so it reads as the end of a sentence, as TOO_SMALL
	 * does.
	 */
	public static String CNB_NULL[] = {"ne peut pas être vide.","kann nicht leer sein.","non puo essere vuota","can not be null."};
	public static String COLUMNS[] = {"Colonnes","Spalten","Colonne","Columns"};
	public static String ENTER_RESULTS[] = {"Entrer les résultats","Resultate eingeben","Scrivere i risultati","Enter results"};
	public static String ERROR[] = {"Erreur","Fehler","Errore","Error"};
	public static String EXIT_MSG[] = {"Voulez-vous quitter?","Programm beenden?","Volete uscire?","Do you want to quit?"};
	public static String EXPORT[] = {"Exporter","Exportieren","Esportare","Export"};
	public static String GAME[] = {"Partie","Partie","Partita","Game"};
	public static String INFOS[] = {"Infos","Infos","Informazioni","Infos"};
	public static String LANGUAGE[] = {"Langue","Sprache","Lingua","Language"};
	public static String LICENCE_NO[] = {"Nombre de licence","Lizenznummer","Quantita di licenze","Number of licece"};
	public static String MAX_POINTS[] = {"Points maximum","Maximale Punkteanzahl","Punti massimi","Maximum points"};
	public static String MAX_TEAM[] = {"Nombre d'équipe maximum","Max. Anzahl Mannschaften","Quantita di squadre massime","Max number of team reached"};
	public static String MODIFY_TEAM[] = {"Modifier une équipe","Ein Team ändern","Modificare una squadra","Modify a team"};
	public static String MODIFY_TEAM_NO[] = {"Modifiquation équipe n°","Änderung Team Nr.","Modifica squadra No.","Modify team n°"};
	public static String NEW_TEAM[] = {"Nouvelle équipe","Neues Team","Nuova squadra","New team"};
	public static String NEW_TOUR[] = {"Nouveau tournoi","Neues Turnier","Nuovo torneo","New tournament"};
	public static String NO[] = {"Non","Nein","No","No"};
	public static String NONE[] = {"Aucun","Kein","Nessuno","None"};
	public static String NO_TEAM_REGISTERED[] = {"Pas d'équipe inscrite","Kein Team angemeldet","Nessuna squadra registrata","No registered team"};
	/**
	 * Appears twice in each pairing line, once before each of the two team numbers.
	 */
	public static String NUM[] = {"n°","Nr.","No.","No."};
	public static String ODD_TEAM[] = {"Nombre d'équipe impair","Ungerade Anzahl Mannschaften","Quantita di squadre dispari","Odd number of teams"};
	public static String OPEN[] = {"Ouvrir","Öffnen","Aprire","Open"};
	public static String OPEN_ERROR[] = {"Ouverture du fichier impossible","Öffnung der Datei unmöglich","Impossibile di apprire l'archivio","Impossible to open file"};
	public static String OPEN_TOUR[] = {"Ouvrir un tournoi","Ein Turnier öffnen","Apprire un torneo","Open a tournament"};
	/**
	 * Printed pages end with this word, a space and the one-based page number, so the second
	 * English page shows "Page 2".
	 */
	public static String PAGE[] = {"Page","Seite","Pagina","Page"};
	public static String PLAYER[] = {"Joueur","Spieler","Giocatore","Player"};
	public static String PLAYER_NAME[] = {"Noms des joueurs","Namen der Spieler","Nome dei giocatori","Players names"};
	public static String PLAYING_TEAM[] = {"Equipes participantes ","Teilnehmende Mannschaften ","Squadre participanti","Playing teams"};
	public static String PREFERENCES[] = {"Préférences","Präferenzen","Preferenze","Preferences"};
	/**
	 * Print button label; like CLIPBOARD and PRINT_PREVIEW it gets a leading space in
	 * IntermediateSort.
	 */
	public static String PRINT[] = {"Imprimer","Drucken","Stampare","Print"};
	/**
	 * Labels the preview button and is also passed to PrintPreview as its title string.
	 */
	public static String PRINT_PREVIEW[] = {"Aperçu avant impréssion","Seitenansicht","Stampa previsione","Print preview"};
	public static String QUIT[] = {"Quitter","Beenden","Uscire","Exit"};
	public static String QUIT_WITHOUT_PRINT[] = {"Quiter sans imprimer ?","Beenden ohne zu drucken?","Uscire senza stampare?","Exit without print ?"};
	public static String RANDOM[] = {"Aléatoire","zufallsbedingt","aleatorio","Random"};
	public static String RANK[] = {"Rang","Rang","Posizione","Rank"};
	public static String REGISTER[] = {"Enregistrer","Registrieren","Registrare","Register"};
	public static String REMAINING_BAIZE[] = {"Tapis encore en jeu","Restliche Matten","Tappeto ancora in gioco","Remaining baize"};
	public static String RULES[] = {"Règles","Die Regeln","Regole","Rules"};
	public static String SAVE[] = {"Sauvegarder","Speichern","Salvare","Save"};
	public static String SERIAL_NO[] = {"N° de serie","Seriennummer","No. di serie","Serial n°"};
	public static String SERIAL_NOT_VALID[] = {"Le n° de serie n'est pas valide","Die Seriennummer ist nicht gültig","Il numero di serie non Ë valido","Serial number is not correct"};
	public static String SHIFT[] = {"Décalage","Verschiebung","spostamento","Shift"};
	public static String SORTED_TEAM[] = {"Classement","Klassifizierung","Classificazione","Sorting"};
	public static String SORTED_TEAM_FINAL[] = {"Classement final","End-Klassifizierung","Classificazione finale","Final sorting"};
	/**
	 * Indexed first by language and then by column; each language row has eleven entries in one
	 * order, rank, team, two players, total and six games, so a column index names the same field
	 * in every language.
	 */
	public static String SORTED_TEAM_HEADERS[][] = {
		{"Rang","Equipe","Joueur 1","Joueur 2","Total","Partie 1","Partie 2","Partie 3","Partie 4","Partie 5","Partie 6"},
		{"Rang","Team","Spieler 1","Spieler 2","Total","Partie 1","Partie 2","Partie 3","Partie 4","Partie 5","Partie 6"},
		{"Posizione","Squadra","Giocatore 1","Giocatore 2","Totale","Partita 1","Partita 2","Partita 3","Partita 4","Partita 5","Partita 6"},
		{"Rank","Team","Player 1","Player 2","Total","Game 1","Game 2","Game 3","Game 4","Game 5","Game 6"}};
	public static String SORTED_TEAM_INTER[] = {"Classement intermédiaire ","Zwischenklassifizierung","Classificazione intermediaria","Intermediate sorting"};
	public static String START_TOURNAMENT[] = {"Commencer le tournoi","Turnier beginnen","Comminciare il torneo","Start tournament"};
	public static String STRETCH[] = {"Etiré","Ausdehnen","Stirata","Stretch"};
	/**
	 * Lower-case word used in the middle of a pairing line, after AGAINST and before NUM, while
	 * TEAM_UC opens the line.
	 */
	public static String TEAM[] = {"équipe","Mannschaft","squadra","team"};
	public static String TEAM_NUMBER[] = {"N° d'équipe","Mannschaft N°","Squadra N°","Team #"};
	/**
	 * Each entry ends in a single uppercase X, which IntermediateSort finds with indexOf and
	 * replaces with the game number, keeping the text before and after that letter.
	 */
	public static String TEAMLAYOUT[] = {"Disposition des équipes / Partie X","Anordnung der Mannschaft / Partie X","Disposizzione delle squadre /Partita X","Team layout / game X"};
	/**
	 * Also holds an uppercase X; unlike in TEAMLAYOUT, it is followed by more text in every entry
	 * except the Italian one.
	 */
	public static String TEAMPOINTS[] = {"Points équipe n°X : ","Punkte Mannschaft Nr.X :","Punti squadra No. X","Team No.X points : "};
	/**
	 * Capitalized form that opens each pairing line.
	 */
	public static String TEAM_UC[] = {"Equipe","Mannschaft","Squadra","Team"};
	public static String THEME[] = {"Themes","Themen","Tema","Themes"};
	public static String TILED[] = {"Mosaïque","Mosaik","Mosaica","Tiled"};
	public static String TOO_SMALL[] = {"est trop court","ist zu kurz","Ë troppo corto","is too short"};
	public static String TOTAL_POINTS[] = {"Total des points","Anzahl der Punkte total","Totale dei punti","Total points"};
	public static String TOUR_NOT_STARTED[] = {"Tournoi non commencé","Turnier nicht begonnen","Torneo non comminciato","Tournament not started"};
	public static String TOUR_TERMINATED[] = {"Tournoi terminé","Turnier beendet","Torneo finito","Tournament terminated"};
	public static String NAME[] = {"Nom","Name","Nome","Name"};
	public static String VERIFY[] = {"Vérifications","Überprüfen","Verificationi","Verify"};
	public static String VIEW_TEAM[] = {"Voir les équipes","Mannschaften anzeigen","Vedere le squadre","Show team"};
	/**
	 * Same layout as SORTED_TEAM_HEADERS, indexed by language and then by column, with eleven
	 * columns but no rank column and the carpet column last.
	 */
	public static String VIEW_TEAM_HEADERS[][] = {
		{"Equipe","Joueur 1","Joueur 2","Total","Partie 1","Partie 2","Partie 3","Partie 4","Partie 5","Partie 6","Tapis"},
		{"Team","Spieler 1","Spieler 2","Total","Partie 1","Partie 2","Partie 3","Partie 4","Partie 5","Partie 6","Matten"},
		{"Squadra","Giocatore 1","Giocatore 2","Totale","Partita 1","Partita 2","Partita 3","Partita 4","Partita 5","Partita 6","Tappeto"},
		{"Team","Player 1","Player 2","Total","Game 1","Game 2","Game 3","Game 4","Game 5","Game 6","Carpet"}};
	public static String WALLPAPER[] = {"Papier peint","Wallpaper","Carta da parati","Wallpaper"};
	public static String WARNING[] = {"Attention!","Achtung!","Attenzione","Warning!"};
	/**
	 * YES and NO follow the same four-language order, so one index gives a matching pair of
	 * answers.
	 */
	public static String YES[] = {"Oui","Ja","Si","Yes"};
} //LangRef.java
