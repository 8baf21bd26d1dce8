/*
 * Runs a full-screen portrait Android sketch that lets a performer pick one of six players, shows
 * that player's sliders, knobs and twelve buttons, and broadcasts their changes as OSC messages.
 * Each frame, draw() polls every player's controls through sliderSend(), draws two score images
 * side by side that left and right swipes scroll, scrolls a credits line, and shows the connection
 * state, a minute and second timer and a short-lived indication. Touch events feed the nested
 * Gestures class, which turns a press and a release into a swipe and calls the sketch's swipe
 * methods by reflection. Those methods only set flags, and draw() consumes them. Incoming OSC
 * messages update the connection state, the timer and the indication code that draw() renders.
 */
package processing.test.myriade_endevelv12indic;

import android.view.MotionEvent;

import controlP5.Button;
import controlP5.ControlP5;

import java.lang.reflect.Method;

import netP5.NetAddress;

import oscP5.OscMessage;
import oscP5.OscP5;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.core.PVector;

public class Myriade_enDevelV12Indic extends PApplet {

//Programme adapte a jouer plusieurs groupes de musique, ici 6 joueurs
//Un menu permet de choisir le joueur a afficher

//OSC objecets
OscP5 oscP5;
/**
 * Destination of every outgoing OSC message, set in setup() from the osc.host system property and
 * port 7111.
 */
NetAddress myRemoteLocation;

//Variables

ControlP5 cp5;


int time;
/**
 * a is the x coordinate of the scrolling credits text, moved 5 px left on each frame.
 */
float position, a;
/**
 * x1 and x2 are the x offsets of the two score images; seconde and minute hold the last timer
 * values received over OSC.
 */
int x1, x2, seconde, minute;
/**
 * Bounds for x1, set in setup() from the display width; getPosition() clamps the score between
 * them.
 */
int MAXDIS, MINDIS;
PImage parto1, parto2;
Gestures g;
/**
 * Set by the swipe callbacks and cleared by getPosition() on the next frame, so each swipe moves
 * the score once.
 */
boolean leftSwiped, rightSwiped; 
int GREEN = 1;
int RED = 0;
/**
 * Holds GREEN or RED after a /connexion message of 1 or 0; any other integer is stored as is, and
 * connectedFunc() then draws no status at all.
 */
int connected = RED;
/**
 * Milliseconds between resets of indic in printIndication().
 */
int timeDelay;

int myColorBackground = color(0, 0, 0);
/**
 * Every font size is multiplied by displayDensity so text keeps a similar physical size across
 * screens.
 */
PFont volumeFont = createFont("sans-serif", 20*displayDensity);
PFont sliderFont = createFont("sans-serif", 16*displayDensity);
PFont playerFont = createFont("sans-serif", 24*displayDensity);
PFont timerFont = createFont("sans-serif", 80*displayDensity);
PFont connexionFont = createFont("sans-serif", 16*displayDensity);
PFont aboutFont = createFont("sans-serif", 24*displayDensity);
PFont indicFont = createFont("sans-serif", 40*displayDensity);

/**
 * Twelve labels, in the same order as each player's twelve buttons; an indication code picks one
 * with an offset per player, as worked in setIndic().
 */
String[] indication = {"HIGH", "P", "<", "F", "MEDIUM", "PP", ">", "FF", "LOW", "PPP", "SILENCE", "BLAST"};
/**
 * indic is the last code received on /indic, or -1 when nothing is to be shown; playerNum is the
 * player that code decodes to.
 */
int indic, playerNum;
String indicationPrint, playerPrint;
char[] indicChar;
/**
 * millis() time of the last indic reset, which starts the next timeDelay period.
 */
long lastTime;

//Class menu
menuPlayer myMenu;

//Class joueur
player myPlayer1;
player myPlayer2;
player myPlayer3;
player myPlayer4;
player myPlayer5;
player myPlayer6;

//P5
public void settings() {
	fullScreen();
	smooth();
}

public void setup() {

	
	//P5
	orientation(PORTRAIT);
	noStroke();
	// 25 frames per second also sets how fast the credits scroll and how often a held button is
	// resent.
	frameRate(25);

	
	// -1 marks "no indication", so printIndication() draws nothing until a valid code arrives.
	playerNum = -1; 
	indic = -1; 
	indicationPrint = ""; 
	indicChar = indicationPrint.toCharArray();
	playerPrint = "";
	lastTime = millis(); 
	// An indication stays on screen at most four seconds.
	timeDelay = 4000;
	
	
	position = displayWidth/2; //Position initiate de l'image pour la première partition
	// On a 1080 px wide screen, MINDIS is -4220 and MAXDIS is 980.
	MINDIS=-4*displayWidth+100; // Limite en pixel arbitraire à droite
	MAXDIS=displayWidth-100; // Limite en pixel arbitraire à gauche
	String url1="http://"+System.getProperty("score.host", "192.168.1.83")+"/myriade/Dime_part1.jpeg";
	String url2="http://"+System.getProperty("score.host", "192.168.1.83")+"/myriade/Dime_part2.jpeg";
	String url11="http://scores.example/pub/android/Dime_part1.jpeg";
	String url21="http://scores.example/pub/android/Dime_part2.jpeg";
	parto1 = requestImage(url1);
	parto2 = requestImage(url2);
	// A width of -1 is how Processing marks an image that failed to load; in that case the same
	// file is requested from the second host.
	if (parto1.width==-1) {
		parto1 = requestImage(url11);
	}
	if (parto2.width==-1) {
		parto2 = requestImage(url21);
	}
	x1=displayWidth/2; //Position X de la première partition
	a=displayWidth; //Position X du texte defilant
	seconde=0;
	minute=0;
	leftSwiped = false;
	rightSwiped = false;
	
	
	//Jeu onglets
	g = new Gestures(100, 50, this); // 100 Longueur minimum | 50 offset
	
	//CONNEXION OSC
	//Adress broadcast
	myRemoteLocation = new NetAddress(System.getProperty("osc.host", "192.168.1.255"), 7111);
	// Messages arriving on this port are delivered to oscEvent().
	oscP5 = new OscP5(this,3000);  //Ecoute sur le port 3000 le retour du controleurs
	
	//Menus
	cp5 = new ControlP5(this);
	
	//Classes Player
	myMenu = new menuPlayer();
	// The id passed here becomes both the prefix of each controller's name and the number in its
	// OSC addresses.
	myPlayer1 = new player(1);
	myPlayer2 = new player(2);
	myPlayer3 = new player(3);
	myPlayer4 = new player(4);
	myPlayer5 = new player(5);
	myPlayer6 = new player(6);
	
	//Afficher les boutons paramètres du menu lors du switch vers menu général
	myMenu.display();
	
	//Listeners jeu onglet
	g.setSwipeLeft("swipeLeft");
	// Only left and right are registered, so vertical swipes are detected but trigger nothing.
	g.setSwipeRight("swipeRight");
	
	
}

//Fonction permettant de jouer au jeu des onglets
public boolean surfaceTouchEvent(MotionEvent event) {
	// A swipe is judged only from the down point and the up point; moves in between are ignored.
	switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		// Position pressed
		g.setStartPos(new PVector(event.getX(), event.getY()));
		break;
	
		case MotionEvent.ACTION_UP:
		// Position released
		g.setEndPos(new PVector(event.getX(), event.getY()));
		break;
	
		default:
		break;
	}
	// Passing the event on keeps Processing's default touch handling running after the swipe
	// bookkeeping.
	return super.surfaceTouchEvent(event);
}

//Def class
class Gestures {
	// Refrence to a parent applet
	PApplet pApp;
	//Method reference. 0: Swipe Left | 1: Swipe Up | 2: Swipe right | 3 : Swipe Down
	Method [] m = new Method[4];
	/**
	 * minLength is the distance a swipe must exceed along its axis; maxOffset is the drift it must
	 * stay under on the other axis.
	 */
	int maxOffset, minLength;
	/**
	 * startPos is set on touch down; both points are replaced with zero vectors after each
	 * release.
	 */
	PVector startPos, endPos;
	String functionName;
	
	//Constructor
	Gestures(int minimum, int offSet, PApplet theApplet){
		// Set reference
		pApp = theApplet;
		// Max offset on the axis perpendicular to the swipe
		maxOffset = offSet;
		// Min length of a swipe
		minLength = minimum;
	}
	
	public void setStartPos(PVector pos){
		startPos = pos;
	}
	/**
	 * checkSwipe() must run before the reset below, because it reads both points.
	 */
	public void setEndPos(PVector pos){
		endPos = pos;
		// Check for Swipes
		checkSwipe();
		//Start and End point became blank
		endPos = new PVector();
		startPos = new PVector();
	}
	
	/**
	 * Horizontal is tested first. With the sketch's limits of 100 and 50, a press at (300, 400)
	 * released at (120, 420) moves 180 in x and 20 in y, so it counts as horizontal, and because x
	 * decreased, index 0 (left) fires. A move that fits neither test, such as a tap, does nothing.
	 */
	public void checkSwipe(){
		if ( abs(startPos.x - endPos.x) > minLength && abs(startPos.y - endPos.y) < maxOffset)
		{
			if (startPos.x < endPos.x)
			{
				performAction(2);
			}
			else 
			{
				performAction(0);
			}
		}
		else if ( abs(startPos.y - endPos.y) > minLength && abs(startPos.x - endPos.x) < maxOffset)
		{
			if (startPos.y < endPos.y)
			{
				performAction(3);
			}
			else 
			{
				performAction(1);
			}
		}
	}
	
	/**
	 * Indices with no registered method are skipped; an exception thrown by the invoked method is
	 * printed, not rethrown.
	 */
	public void performAction(int direction){
		if (m[direction] != null)
		{
			try {
				m[direction].invoke(pApp);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	//Set method action. 0: Swipe Left | 1: Swipe Up | 2: Swipe right | 3 : Swipe Down
	public void setAction(int direction, String method){
		// A null or empty name leaves the slot unchanged.
		if (method != null && ! method.equals(""))
		{
			try {
				// getMethod finds only public methods with no parameters on the applet's class or
				// its supertypes; if the lookup fails, the slot keeps its previous value.
				m[direction] = pApp.getClass().getMethod(method);
			}
			catch (SecurityException e) {
				e.printStackTrace();
			}
			catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}
	public void setSwipeLeft(String _funcName){
		setAction(0, _funcName);
	}
	public void setSwipeUp(String _funcName){
		setAction(1, _funcName);
	}
	public void setSwipeRight(String _funcName){
		setAction(2, _funcName);
	}
	public void setSwipeDown(String _funcName){
		setAction(3, _funcName);
	}
}

//If left swipe
public void swipeLeft(){
	println("a swipe left");
	// Only a flag is set here; the score moves later, in getPosition() during draw().
	leftSwiped = true;
	
}
//If right swipe
public void swipeRight(){
	println("a swipe right");
	rightSwiped = true;
}

//Connexion boutons menu-joueur
public void player1(){
	// ControlP5 calls this method when the menu button of the same name is pressed; it shows
	// player 1's controls and hides those of the other five players.
	myPlayer1.display();
	myPlayer2.removeIt(); myPlayer3.removeIt(); myPlayer4.removeIt(); myPlayer5.removeIt(); myPlayer6.removeIt(); 
}

public void player2(){
	// Same pattern for each player: show one set of controls and hide the five others.
	myPlayer2.display();
	myPlayer1.removeIt(); myPlayer3.removeIt(); myPlayer4.removeIt(); myPlayer5.removeIt(); myPlayer6.removeIt(); 
}

public void player3(){
	myPlayer3.display();
	myPlayer2.removeIt(); myPlayer1.removeIt(); myPlayer4.removeIt(); myPlayer5.removeIt(); myPlayer6.removeIt(); 
}

public void player4(){
	myPlayer4.display();
	myPlayer2.removeIt(); myPlayer3.removeIt(); myPlayer1.removeIt(); myPlayer5.removeIt(); myPlayer6.removeIt(); 
}

public void player5(){
	myPlayer5.display();
	myPlayer2.removeIt(); myPlayer3.removeIt(); myPlayer4.removeIt(); myPlayer1.removeIt(); myPlayer6.removeIt(); 
}

public void player6(){
	myPlayer6.display();
	myPlayer2.removeIt(); myPlayer3.removeIt(); myPlayer4.removeIt(); myPlayer5.removeIt(); myPlayer1.removeIt(); 
}

//Reception des messages OSC
public void oscEvent(OscMessage theOscMessage) {

	// Each branch accepts a single int argument; messages with any other typetag or address are
	// ignored.
	if ( theOscMessage.checkAddrPattern("/connexion")==true) {
		//check if the typetag is the right one. 
		if ( theOscMessage.checkTypetag("i")) {
			connected = theOscMessage.get(0).intValue();
			if(connected==1){connected = GREEN;} else if(connected==0){connected = RED;}
		}
	} else if ( theOscMessage.checkAddrPattern("/second")==true) { 
		if ( theOscMessage.checkTypetag("i")) {
			seconde = theOscMessage.get(0).intValue();
		}
	} else if ( theOscMessage.checkAddrPattern("/minute")==true) { 
		if ( theOscMessage.checkTypetag("i")) {
			minute = theOscMessage.get(0).intValue();
		}
	} else if ( theOscMessage.checkAddrPattern("/indic")==true) { 
		if ( theOscMessage.checkTypetag("i")) {
			indic = theOscMessage.get(0).intValue();
		}
	}
}


public void  draw(){
	//P5
	background(myColorBackground);
	noFill(); //Pour éviter que le fond soit vert
	
	// All six players are polled, not only the visible one; each call sends only values that
	// changed or buttons that are pressed.
	myPlayer1.sliderSend();
	myPlayer2.sliderSend();
	myPlayer3.sliderSend();
	myPlayer4.sliderSend();
	myPlayer5.sliderSend();
	myPlayer6.sliderSend();
   
	
	// The second image sits one scaled display width to the right of the first, so together they
	// read as one long strip.
	image(parto1, x1, 0);
	parto1.resize(PApplet.parseInt(displayWidth*displayDensity), PApplet.parseInt(440*displayDensity));
	image(parto2, x2, 0);
	parto2.resize(PApplet.parseInt(displayWidth*displayDensity), PApplet.parseInt(440*displayDensity));
	
	textFont(aboutFont);
	fill(255, 255, 255);
	text("Myriade constellaire paradoxale - Ensemble de musique electronique Nova - Conception Jean Dupont - Developpement Paul Martin - Copyleft 2019" , a, 465*displayDensity);
	// The first getPosition() call consumes the swipe flags and updates x1. The second call sees
	// no flags, so it returns the new x1, and x2 lands one scaled width to its right.
	if(x1>=MINDIS && x1<=MAXDIS){
		x1 = getPosition();
		x2 = PApplet.parseInt(displayWidth*displayDensity)+getPosition();
	}
	// At 5 px per frame and 25 fps, on a 1080 px wide screen the text travels from 1080 to -2700,
	// which takes 756 frames or about 30 seconds, before jumping back to the right edge.
	a = a-5;
	if (a<=-2.5f*displayWidth){
		a = displayWidth;
	}
	
	// setIndic() runs before printIndication() so the printed text reflects the latest code.
	connectedFunc();
	printTimer();
	setIndic();
	printIndication();
}

public void setIndic(){
	int indic = this.indic; // read once, as oscEvent may change it on OSC's thread meanwhile
	// Codes 1 to 72 split into six blocks of twelve, one block per player. For example, 27 falls
	// in 25..36, so playerNum becomes 3 and the label is indication[2], "<". Codes outside 1..72,
	// including -1, leave the previous playerNum and text unchanged.
	if(indic>=1 && indic<=12){
		playerNum=1;
		indicationPrint=indication[indic-1];
	}
	if(indic>=13 && indic<=24){
		playerNum=2;
		indicationPrint=indication[indic-13];
	}
	if(indic>=25 && indic<=36){
		playerNum=3;
		indicationPrint=indication[indic-25];
	}
	if(indic>=37 && indic<=48){
		playerNum=4;
		indicationPrint=indication[indic-37];
	}
	if(indic>=49 && indic<=60){
		playerNum=5;
		indicationPrint=indication[indic-49];
	}
	if(indic>=61 && indic<=72){
		playerNum=6;
		indicationPrint=indication[indic-61];
	}
	
	
}

public void printIndication(){

	float posX = 320; 
	float posY = 500;
	// With playerNum 3 and the label "<", this builds "P3 <", which is four characters.
	playerPrint = "P" + playerNum + " " + indicationPrint; 
	textFont(indicFont);
	fill(0, 255, 0);
	
	// Characters are drawn one below another. posY grows by 15 before being multiplied by
	// displayDensity, so the spacing is 15 times the density.
	if(indic!=-1){
			for (int j=0 ; j<playerPrint.length() ; j++)
		{
			char lettrePlayer = playerPrint.charAt(j);
			
			text(lettrePlayer, posX*displayDensity, posY*displayDensity);
			posY+=15; 
		}
	}
	// The reset runs every timeDelay ms counted from the previous reset, not from when the code
	// arrived. An indication can therefore vanish anywhere from just after it arrives to four
	// seconds later.
	if(millis()-lastTime>timeDelay)
		{  
		  indic = -1;
		  lastTime = millis(); 
	   }
}

public void printTimer(){
	setIndic();
	//Compteur de seconde
	textFont(timerFont);
	fill(0, 255, 0);
	// Minutes, a separator and seconds are stacked vertically at the left edge; y is scaled by
	// displayDensity, x is not.
	text(minute , 5 , 530*displayDensity);
	textFont(timerFont);
	fill(0, 255, 0);
	text("::" , 10 , 565*displayDensity);
	textFont(timerFont);
	fill(0, 255, 0);
	text(seconde , 5, 610*displayDensity);
}


//Gestion de la position de l image
public int getPosition(){
	// Starts from the current x1 and applies at most one 100 px step in each direction. Example on
	// a 1080 px wide screen (MAXDIS 980): x1 at 900 plus a right swipe gives 1000, which is at or
	// past MAXDIS, so 880 is returned.
	int position = x1;
	if (leftSwiped){
		position = position-100;
		// Clearing the flag makes each swipe count once.
		leftSwiped = false;
	}
	if (rightSwiped){
		position = position+100;
		rightSwiped =false;
	}
	if (position >= MAXDIS){ //Ajout code pour eviter la largeur des images
		position = MAXDIS - 100;
	}
	if (position <= MINDIS){ //Ajout code pour eviter la largeur des images
		position = MINDIS + 100;
	}
	return position;
	
 }
 
 //Fonction de visualisation du status connexion.
public void connectedFunc(){
	// RED and GREEN each draw a label and a dot in the top-left corner, in their own colour.
	if (connected==RED){
		fill(255, 0, 0);
		textFont(connexionFont);
		text("OFFLINE", 20*displayDensity, 15*displayDensity);
		ellipse(10*displayDensity, 10*displayDensity, 10*displayDensity, 10*displayDensity);
	}  
	
	else if (connected==GREEN){
		fill(0, 255, 0);
		textFont(connexionFont);
		text("CONNECTED", 20*displayDensity, 15*displayDensity);
		ellipse(10*displayDensity, 10*displayDensity, 10*displayDensity, 10*displayDensity);
	}
}

//Class player boutons.
class player{
	
	/**
	 * Set once, through setId() in the constructor.
	 */
	int id = 0;
	/**
	 * Last value sent for each slider and knob; sliderSend() compares against these so it sends
	 * only on change.
	 */
	int valueSlider1 = 100;
	int valueSlider2 = 100;
	int valueSlider3 = 100;
	int valueSlider4 = 100;
    int valueKnob1 = 100;
    int valueKnob2 = 100;
	/**
	 * The bang fields are only ever set to 1, so every button message carries the integer 1.
	 */
	int valueBang1 = 1;
	int valueBang2 = 1;
	int valueBang3 = 1;
	int valueBang4 = 1;
	int valueBang5 = 1;
	int valueBang6 = 1;
	int valueBang7 = 1;
	int valueBang8 = 1;
	int valueBang9 = 1;
	int valueBang10 = 1;
	int valueBang11 = 1;
	int valueBang12 = 1;
	Button b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12;

	
	//Constructeur classe player
	player(int i){
		// The id must be set before the controllers are made, because their names are built from
		// it.
		setId( i );
		
		// PApplet.parseChar turns the id into the char with that code, and the name is that char
		// followed by "bang1". The prefix keeps the six players' controllers from sharing names.
		// Buttons start hidden until display() is called.
		b1 = cp5.addButton( PApplet.parseChar(getId())+"bang1" )  //Attention a rentrer un nom en caractere
			.setPosition(40*displayDensity, 280*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "High" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b2 = cp5.addButton( PApplet.parseChar(getId())+"bang2" )  //Attention a rentrer un nom en caractere
			.setPosition(120*displayDensity, 280*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "P" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b3 = cp5.addButton( PApplet.parseChar(getId())+"bang3" ) //Attention a rentrer un nom en caractere
			.setPosition(200*displayDensity, 280*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "<" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b4 = cp5.addButton(PApplet.parseChar(getId())+"bang4" )  //Attention a rentrer un nom en caractere
			.setPosition(280*displayDensity, 280*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "F" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b5 = cp5.addButton( PApplet.parseChar(getId())+"bang5" ) //Attention a rentrer un nom en caractere
			.setPosition(40*displayDensity, 340*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "Medium" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b6 = cp5.addButton( PApplet.parseChar(getId())+"bang6" ) //Attention a rentrer un nom en caractere
			.setPosition(120*displayDensity, 340*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "PP" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b7 = cp5.addButton( PApplet.parseChar(getId())+"bang7" ) //Attention a rentrer un nom en caractere
			.setPosition(200*displayDensity, 340*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( ">" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b8 = cp5.addButton( PApplet.parseChar(getId())+"bang8" ) //Attention a rentrer un nom en caractere
			.setPosition(280*displayDensity, 340*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "FF" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b9 = cp5.addButton( PApplet.parseChar(getId())+"bang9" ) //Attention a rentrer un nom en caractere
			.setPosition(40*displayDensity, 400*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "Low" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b10 = cp5.addButton( PApplet.parseChar(getId())+"bang10" ) //Attention a rentrer un nom en caractere
			.setPosition(120*displayDensity, 400*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "PPP" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b11 = cp5.addButton( PApplet.parseChar(getId())+"bang11" ) //Attention a rentrer un nom en caractere
			.setPosition(200*displayDensity, 400*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "Silence" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		b12 = cp5.addButton( PApplet.parseChar(getId())+"bang12" ) //Attention a rentrer un nom en caractere
			.setPosition(280*displayDensity, 400*displayDensity) 
			.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(40*displayDensity)) 
			.setValue(1)
			.setLabel( "Blast" )
            .setLabelVisible(true)
			.setFont( volumeFont ) 
			.setVisible(false);
			;

		/**Creation Sliders et Knobs*/
		cp5.addSlider( PApplet.parseChar(getId())+"slider1")
		.setPosition(40*displayDensity, 160*displayDensity)
		.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(100*displayDensity))
		.setRange(1, 127)
        .setLabelVisible(true)
		.setFont( sliderFont )
		.setVisible(false);
		;
		cp5.addSlider( PApplet.parseChar(getId())+"slider2")
		.setPosition(120*displayDensity, 160*displayDensity)
		.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(100*displayDensity))
		.setRange(1, 127)
        .setLabelVisible(true)
		.setFont( sliderFont )
		.setVisible(false);
		;
		cp5.addSlider( PApplet.parseChar(getId())+"slider3")
		.setPosition(200*displayDensity, 160*displayDensity)
		.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(100*displayDensity))
		.setRange(1, 127)
        .setLabelVisible(true)
		.setFont( sliderFont )
		.setVisible(false) ;
		;
		cp5.addSlider( PApplet.parseChar(getId())+"slider4")
		.setPosition(280*displayDensity, 160*displayDensity)
		.setSize( PApplet.parseInt(40*displayDensity), PApplet.parseInt(100*displayDensity))
		.setRange(1, 127)
        .setLabelVisible(true)
		.setFont( sliderFont )
		.setVisible(false);
		;
		// Because valueKnob1 starts at 100 and the knob at 0, the first sliderSend() for each
		// player sends knob1 and knob2 as 0.
		cp5.addKnob( PApplet.parseChar(getId())+"knob1")
		.setRange(0, 127)
		.setValue(0)
		.setPosition(50*displayDensity, 30*displayDensity)
		.setRadius(50*displayDensity)
		.setDragDirection(1)
		.setLabelVisible(true)
		.setFont( sliderFont )
		.setVisible(false);
		;
		cp5.addKnob( PApplet.parseChar(getId())+"knob2")
		.setRange(0, 127)
		.setValue(0)
		.setPosition(200*displayDensity, 30*displayDensity)
		.setRadius(50*displayDensity)
		.setDragDirection(1)
		.setLabelVisible(true)
		.setFont( sliderFont )
		.setVisible(false);
		;
	}
	
	public void removeIt(){
		// The names here must match the ones built in the constructor exactly.
		cp5.getController(PApplet.parseChar(getId())+"slider1").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"slider2").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"slider3").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"slider4").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"knob1").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"knob2").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang1").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang2").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang3").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang4").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang5").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang6").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang7").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang8").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang9").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang10").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang11").setVisible(false);
		cp5.getController(PApplet.parseChar(getId())+"bang12").setVisible(false);
	}
	
	public void display(){
		// Only visibility changes here; controller values are kept.
		cp5.getController(PApplet.parseChar(getId())+"slider1").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"slider2").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"slider3").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"slider4").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"knob1").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"knob2").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang1").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang2").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang3").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang4").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang5").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang6").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang7").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang8").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang9").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang10").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang11").setVisible(true);
		cp5.getController(PApplet.parseChar(getId())+"bang12").setVisible(true);
	}
	
	public void sliderSend(){
		// getValue() returns a float, which is compared with the last int sent; the value sent is
		// truncated to int, so 63.7 sends 63.
		if( cp5.getController(PApplet.parseChar(getId())+"slider1").getValue() != valueSlider1){
		valueSlider1 = PApplet.parseInt(cp5.getController(PApplet.parseChar(getId())+"slider1").getValue());
		// The address is "/" plus the decimal id plus "/slider1", for example "/3/slider1" for
		// player 3, with the value as a single int.
		OscMessage myMessage1 = new OscMessage("/"+getId()+"/slider1");
		myMessage1.add(valueSlider1);
		oscP5.send(myMessage1, myRemoteLocation);
		}
		if( cp5.getController(PApplet.parseChar(getId())+"slider2").getValue() != valueSlider2){
		valueSlider2 = PApplet.parseInt(cp5.getController(PApplet.parseChar(getId())+"slider2").getValue());
		OscMessage myMessage2 = new OscMessage("/"+getId()+"/slider2");
		myMessage2.add(valueSlider2);
		oscP5.send(myMessage2, myRemoteLocation);
		}
		if( cp5.getController(PApplet.parseChar(getId())+"slider3").getValue() != valueSlider3){
		valueSlider3 = PApplet.parseInt(cp5.getController(PApplet.parseChar(getId())+"slider3").getValue());
		OscMessage myMessage3 = new OscMessage("/"+getId()+"/slider3");
		myMessage3.add(valueSlider3);
		oscP5.send(myMessage3, myRemoteLocation);
		}
		if( cp5.getController(PApplet.parseChar(getId())+"slider4").getValue() != valueSlider4){
		valueSlider4 = PApplet.parseInt(cp5.getController(PApplet.parseChar(getId())+"slider4").getValue());
		OscMessage myMessage10 = new OscMessage("/"+getId()+"/slider4");
		myMessage10.add(valueSlider4);
		oscP5.send(myMessage10, myRemoteLocation);
		}
		if( cp5.getController(PApplet.parseChar(getId())+"knob1").getValue() != valueKnob1){
		valueKnob1 = PApplet.parseInt(cp5.getController(PApplet.parseChar(getId())+"knob1").getValue());
		OscMessage myMessage4 = new OscMessage("/"+getId()+"/knob1");
		myMessage4.add(valueKnob1);
		oscP5.send(myMessage4, myRemoteLocation);
		}
		if( cp5.getController(PApplet.parseChar(getId())+"knob2").getValue() != valueKnob2){
		valueKnob2 = PApplet.parseInt(cp5.getController(PApplet.parseChar(getId())+"knob2").getValue());
		OscMessage myMessage5 = new OscMessage("/"+getId()+"/knob2");
		myMessage5.add(valueKnob2);
		oscP5.send(myMessage5, myRemoteLocation);
		}
		// One message is sent per frame for as long as isPressed() reports true.
		if (b1.isPressed()){ 
			valueBang1=1;
			OscMessage myMessage6 = new OscMessage("/"+getId()+"/bang1");
			myMessage6.add(valueBang1);
			oscP5.send(myMessage6, myRemoteLocation);
		}
		if (b2.isPressed()){
			valueBang2=1;
			OscMessage myMessage7 = new OscMessage("/"+getId()+"/bang2");
			myMessage7.add(valueBang2);
			oscP5.send(myMessage7, myRemoteLocation);
		}
		if (b3.isPressed()){
			valueBang3=1;
			OscMessage myMessage8 = new OscMessage("/"+getId()+"/bang3");
			myMessage8.add(valueBang3);
			oscP5.send(myMessage8, myRemoteLocation);
		}
		if (b4.isPressed()){ 
			valueBang4=1;
			OscMessage myMessage9 = new OscMessage("/"+getId()+"/bang4");
			myMessage9.add(valueBang4);
			oscP5.send(myMessage9, myRemoteLocation);	
		}
		if (b5.isPressed()){ 
			valueBang5=1;
			OscMessage myMessage11 = new OscMessage("/"+getId()+"/bang5");
			myMessage11.add(valueBang1);
			oscP5.send(myMessage11, myRemoteLocation);
		}
		if (b6.isPressed()){
			valueBang6=1;
			OscMessage myMessage12 = new OscMessage("/"+getId()+"/bang6");
			myMessage12.add(valueBang2);
			oscP5.send(myMessage12, myRemoteLocation);
		}
		if (b7.isPressed()){
			valueBang7=1;
			OscMessage myMessage13 = new OscMessage("/"+getId()+"/bang7");
			myMessage13.add(valueBang3);
			oscP5.send(myMessage13, myRemoteLocation);
		}
		if (b8.isPressed()){ 
			valueBang8=1;
			OscMessage myMessage14 = new OscMessage("/"+getId()+"/bang8");
			myMessage14.add(valueBang4);
			oscP5.send(myMessage14, myRemoteLocation);
		}
		if (b9.isPressed()){ 
			valueBang9=1;
			OscMessage myMessage15 = new OscMessage("/"+getId()+"/bang9");
			myMessage15.add(valueBang1);
			oscP5.send(myMessage15, myRemoteLocation);
		}
		if (b10.isPressed()){
			valueBang10=1;
			OscMessage myMessage16 = new OscMessage("/"+getId()+"/bang10");
			myMessage16.add(valueBang2);
			oscP5.send(myMessage16, myRemoteLocation);
		}
		if (b11.isPressed()){
			valueBang11=1;
			OscMessage myMessage17 = new OscMessage("/"+getId()+"/bang11");
			myMessage17.add(valueBang3);
			oscP5.send(myMessage17, myRemoteLocation);
		}
		if (b12.isPressed()){ 
			valueBang12=1;
			OscMessage myMessage18 = new OscMessage("/"+getId()+"/bang12");
			myMessage18.add(valueBang4);
			oscP5.send(myMessage18, myRemoteLocation);	
		}
	}
	public int getId() {
		return id;
	}
	public void setId(int i) {
		id = i;
	}
}

//Class menuPlayer
class menuPlayer{
	
	//Constructeur classe menu
	menuPlayer(){
		// ControlP5 links each button to the sketch method of the same name, so these six names
		// must stay in step with player1() to player6(). The buttons form two rows of three.
		cp5.addButton("player1")
		   .setPosition(60*displayDensity, 480*displayDensity)
		   .setSize(PApplet.parseInt(60*displayDensity), PApplet.parseInt(60*displayDensity))
		   .setFont(playerFont)
		   .setVisible(true) 
		   ;
		cp5.addButton("player2")
		   .setPosition(150*displayDensity, 480*displayDensity)
		   .setSize(PApplet.parseInt(60*displayDensity), PApplet.parseInt(60*displayDensity))
		   .setFont(playerFont)
		   .setVisible(true)
		   ;
		cp5.addButton("player3")
		   .setPosition(240*displayDensity, 480*displayDensity) 
		   .setSize(PApplet.parseInt(60*displayDensity), PApplet.parseInt(60*displayDensity)) 
		   .setFont(playerFont)
		   .setVisible(true)
		   ;
		 cp5.addButton("player4")
		   .setPosition(60*displayDensity, 570*displayDensity)
		   .setSize(PApplet.parseInt(60*displayDensity), PApplet.parseInt(60*displayDensity))
		   .setFont(playerFont)
		   .setVisible(true)
		   ;  
		 cp5.addButton("player5")
		   .setPosition(150*displayDensity, 570*displayDensity)
		   .setSize(PApplet.parseInt(60*displayDensity), PApplet.parseInt(60*displayDensity))
		   .setFont(playerFont)
		   .setVisible(true)
		   ;
		 cp5.addButton("player6")
		   .setPosition(240*displayDensity, 570*displayDensity)
		   .setSize(PApplet.parseInt(60*displayDensity), PApplet.parseInt(60*displayDensity))
		   .setFont(playerFont)
		   .setVisible(true)
		   ;
	}
	
	/**
	 * Shows the six selector buttons; removeIt() below hides them.
	 */
	public void display(){
		cp5.getController("player1").setVisible(true);
		cp5.getController("player2").setVisible(true);
		cp5.getController("player3").setVisible(true);
		cp5.getController("player4").setVisible(true);
		cp5.getController("player5").setVisible(true);
		cp5.getController("player6").setVisible(true);
	}
	
	public void removeIt(){
		cp5.getController("player1").setVisible(false);
		cp5.getController("player2").setVisible(false);
		cp5.getController("player3").setVisible(false);
		cp5.getController("player4").setVisible(false);
		cp5.getController("player5").setVisible(false);
		cp5.getController("player6").setVisible(false);
	}
}
}
